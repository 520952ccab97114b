package com.lorrizo.request.api

import com.lorrizo.request.data.ActiveListData
import com.lorrizo.request.data.ActiveListRequest
import com.lorrizo.request.data.BaseResponse
import com.lorrizo.request.data.ConfigData
import com.lorrizo.request.data.CorrectionResult
import com.lorrizo.request.data.EmptyBody
import com.lorrizo.request.data.GrammarCheck
import com.lorrizo.request.data.LearningRequestBody
import com.lorrizo.request.data.LoginData
import com.lorrizo.request.data.LoginRequest
import com.lorrizo.request.data.ParticipleBody
import com.lorrizo.request.data.ParticipleData
import com.lorrizo.request.data.PreviewBody
import com.lorrizo.request.data.PreviewRep
import com.lorrizo.request.data.ProgressInfoData
import com.lorrizo.request.data.RealtimeSession
import com.lorrizo.request.data.StreakInfoData
import com.lorrizo.request.data.StreakInfoRequest
import com.lorrizo.request.data.TACategory
import com.lorrizo.request.data.TACompleted
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TARequest
import com.lorrizo.request.data.TRCompleted
import com.lorrizo.request.data.TextToVoiceBody
import com.lorrizo.request.data.TextToVoiceData
import com.lorrizo.request.data.TodayStreakData
import com.lorrizo.request.data.TopicStats
import com.lorrizo.request.data.TranslateWordBody
import com.lorrizo.request.data.TranslateWordData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Declares no type parameters and extends no interface, so the generic-type check in create()
 * passes.
 */
interface ApiService {

//  "用户信息"
    @POST("user/login")
    suspend fun login(@Body req: LoginRequest): BaseResponse<LoginData>

    /**
     * Unlike delAccount, logout and online pass no @Body parameter at all.
     */
    @POST("user/logout")
    suspend fun logout(): BaseResponse<Any>

    @POST("user/online")
    suspend fun online(): BaseResponse<Any>

    /**
     * Kotlin fills in the EmptyBody default on the caller's side before the proxy runs, so the
     * handler always receives a body object.
     */
    @POST("user/delete")
    suspend fun delAccount(@Body body: EmptyBody = EmptyBody()): BaseResponse<Any>

    //  "开放体验配置"
    @GET("tourist")
    suspend fun isGuestMode(): BaseResponse<ConfigData>


//  "设备连接信息相关接口"
    @POST("tools/openai/realtime/session/create")
    suspend fun createRealtimeSession(@Body req:LearningRequestBody): BaseResponse<RealtimeSession>

//    "AI 聊天 相关接口"

    @POST("tools/chat/grammar/check")
    suspend fun checkGrammar(@Body req: GrammarCheck): BaseResponse<CorrectionResult>


//    "Daily Progress 相关接口"
    @POST("progress/streak_info")
    suspend fun getStreakInfo(@Body req: StreakInfoRequest = StreakInfoRequest()): BaseResponse<StreakInfoData>

    @POST("progress/get_today_streak")
    suspend fun getTodayStreak(): BaseResponse<TodayStreakData>

    /**
     * As with getStreakInfo, a default ActiveListRequest() is built when the caller passes none.
     */
    @POST("progress/active_list")
    suspend fun getActiveList(
        @Body req: ActiveListRequest = ActiveListRequest()
    ): BaseResponse<ActiveListData>

    @POST("progress/info")
    suspend fun getProgressInfo(): BaseResponse<ProgressInfoData>



    // "talkAI——Practice Topic相关接口"
    @POST("talkAi/cate/list")
    suspend fun getTACategory(): BaseResponse<List<TACategory>>

    @POST("talkAi/topic/list")
    suspend fun getTAList(@Body req: TARequest): BaseResponse<List<TAList>>

    /**
     * Returns TopicStats rather than a list, unlike the two list calls above.
     */
    @POST("talkAi/topic/complete")
    suspend fun setTACompleted(@Body req: TACompleted): BaseResponse<TopicStats>

    // "talkAI——Channel相关接口"

    @POST("talkAi/tutor/cate/list")
    suspend fun getTRCategory(): BaseResponse<List<TACategory>>

    /**
     * The tutor list reuses TARequest and the TAList payload of the Practice Topic endpoints; only
     * the path differs.
     */
    @POST("talkAi/learning/outcomes/list")
    suspend fun getTRList(@Body req: TARequest): BaseResponse<List<TAList>>

    /**
     * Returns the same TopicStats result as setTACompleted, but takes a TRCompleted request.
     */
    @POST("talkAi/tutor/complete")
    suspend fun setTRCompleted(@Body req: TRCompleted): BaseResponse<TopicStats>


    // "Text Tools相关接口"
    @POST("word/participle")
    suspend fun participle(@Body req: ParticipleBody): BaseResponse<ParticipleData>

    @POST("word/participle/translate")
    suspend fun translateWord(@Body req: TranslateWordBody): BaseResponse<TranslateWordData>

    @POST("talkify/text_to_voice")
    suspend fun textToVoice(@Body req: TextToVoiceBody): BaseResponse<TextToVoiceData>


    // "Free Preview"
    @POST("free/code")
    suspend fun checkPreviewCode(@Body req: PreviewBody): BaseResponse<PreviewRep>



}
