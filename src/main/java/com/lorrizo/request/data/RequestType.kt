package com.lorrizo.request.data

import com.google.gson.annotations.SerializedName

/**
 * 请求类型
 */
enum class RequestType {
    // 场景
    @SerializedName("scene")
    SCENE,

    // 任务
    @SerializedName("avatar_task")
    AVATAR_TASK,

    // 单词
    @SerializedName("avatar_word")
    AVATAR_WORD,

    // 短语
    @SerializedName("avatar_phrase")
    AVATAR_PHRASE,

    // 模拟面试
    @SerializedName("mock_interview")
    MOCK_INTERVIEW
}
