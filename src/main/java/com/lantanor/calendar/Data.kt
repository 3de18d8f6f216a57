/*
 * Immutable value with titles titlehin and titleeng and an Int image.
 */
package com.lantanor.calendar

data class Data(val titlehin : String,val titleeng : String,val image :Int)
