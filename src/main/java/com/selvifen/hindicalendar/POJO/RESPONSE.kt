/*
 * Gson-mapped reply holding a result list of Result entries, nullable when absent.
 */
package com.selvifen.hindicalendar.POJO

import com.google.gson.annotations.Expose

class RESPONSE {
    @Expose
    var result: List<Result>? = null
}
