/*
 * One Gson-mapped entry with post content, post title and imgfile strings, each nullable.
 */
package com.selvifen.hindicalendar.POJO

import com.google.gson.annotations.Expose

class Result {
    @Expose
    var post_content: String? = null

    @Expose
    var post_title: String? = null

    @Expose
    var imgfile: String? = null

}
