/*
 * One role-play topic or tutor lesson from the topic lists. Parcelable by hand, because it travels
 * in the "taDataCall" intent extra to CallActivity.
 */
package com.lorrizo.request.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TAList(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("emoji") val emoji: String? = null,
    @SerializedName("scenario") val scenario: String? = null,
    @SerializedName("ai_role") val aiRole: String? = null,
    @SerializedName("user_role") val userRole: String? = null,
    @SerializedName("cate_name") val cateName: String? = null,
    @SerializedName("learning_outcomes") val learningOutcomes: List<String>? = null,
    @SerializedName("is_completed") val isCompleted: Boolean? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(emoji)
        parcel.writeString(scenario)
        parcel.writeString(aiRole)
        parcel.writeString(userRole)
        parcel.writeString(cateName)
        // A null list is written with a length of -1, and createStringArrayList turns that back
        // into null.
        parcel.writeStringList(learningOutcomes)
        // writeValue keeps null apart from false, so the read back with readValue can return a
        // null isCompleted.
        parcel.writeValue(isCompleted)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TAList> {
        override fun createFromParcel(parcel: Parcel): TAList = TAList(parcel)
        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<TAList?> = arrayOfNulls(size)
    }
}
