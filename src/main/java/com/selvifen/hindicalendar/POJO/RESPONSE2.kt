/*
 * Gson-mapped reply holding a result list of Result2 entries, nullable when absent.
 */
package com.selvifen.hindicalendar.POJO

import com.google.gson.annotations.Expose

class RESPONSE2 {
    @Expose
    var result: List<Result2>? = null
}
