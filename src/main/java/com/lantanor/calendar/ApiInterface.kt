/*
 * Declares the Retrofit GET endpoints, resolved against BASE_URL.
 */
package com.lantanor.calendar

import com.selvifen.hindicalendar.POJO.RESPONSE
import com.selvifen.hindicalendar.POJO.RESPONSE2
import retrofit2.Call
import retrofit2.http.GET

/**
 * Re-read on each access from the calendar.api system property, else a built-in default.
 */
val BASE_URL: String get() = System.getProperty("calendar.api", "http://calendar-api.example/")

/**
 * To define end points using retrofit 2.0
 * @GET annotation makes this as a GET request
 */
interface ApiInterface {

    @GET("postsdata.php")
    fun getPosts(): Call<RESPONSE>

    @GET("horoscope.php")
    fun getHoroscope(): Call<RESPONSE2>

}
