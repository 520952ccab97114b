/*
 * Gson-mapped page of activity items, with a cookie string and an integer is_end flag for paging.
 */
package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

data class ActiveListData(
    @SerializedName("list")
    val list: List<ActivityItem>,
    @SerializedName("cookie")
    val cookie: String,
    @SerializedName("is_end")
    val isEnd: Int
)
