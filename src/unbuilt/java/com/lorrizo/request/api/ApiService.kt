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
import s6.a_2
import s6.f_2
import s6.o_2

/**
 * Declares no type parameters and extends no interface, so the generic-type check in create()
 * passes.
 */
interface ApiService {

//  "用户信息"
    @o_2("user/login")
    suspend fun login(@a_2 req: LoginRequest): BaseResponse<LoginData>

    /**
     * Unlike delAccount, logout and online pass no a_2 parameter at all.
     */
    @o_2("user/logout")
    suspend fun logout(): BaseResponse<Any>

    @o_2("user/online")
    suspend fun online(): BaseResponse<Any>

    /**
     * Kotlin fills in the EmptyBody default on the caller's side before the proxy runs, so the
     * handler always receives a body object.
     */
    @o_2("user/delete")
    suspend fun delAccount(@a_2 body: EmptyBody = EmptyBody()): BaseResponse<Any>

    //  "开放体验配置"
    @f_2("tourist")
    suspend fun isGuestMode(): BaseResponse<ConfigData>


//  "设备连接信息相关接口"
    @o_2("tools/openai/realtime/session/create")
    suspend fun createRealtimeSession(@a_2 req:LearningRequestBody): BaseResponse<RealtimeSession>

//    "AI 聊天 相关接口"

    @o_2("tools/chat/grammar/check")
    suspend fun checkGrammar(@a_2 req: GrammarCheck): BaseResponse<CorrectionResult>


//    "Daily Progress 相关接口"
    @o_2("progress/streak_info")
    suspend fun getStreakInfo(@a_2 req: StreakInfoRequest = StreakInfoRequest()): BaseResponse<StreakInfoData>

    @o_2("progress/get_today_streak")
    suspend fun getTodayStreak(): BaseResponse<TodayStreakData>

    /**
     * As with getStreakInfo, a default ActiveListRequest() is built when the caller passes none.
     */
    @o_2("progress/active_list")
    suspend fun getActiveList(
        @a_2 req: ActiveListRequest = ActiveListRequest()
    ): BaseResponse<ActiveListData>

    @o_2("progress/info")
    suspend fun getProgressInfo(): BaseResponse<ProgressInfoData>



    // "talkAI——Practice Topic相关接口"
    @o_2("talkAi/cate/list")
    suspend fun getTACategory(): BaseResponse<List<TACategory>>

    @o_2("talkAi/topic/list")
    suspend fun getTAList(@a_2 req: TARequest): BaseResponse<List<TAList>>

    /**
     * Returns TopicStats rather than a list, unlike the two list calls above.
     */
    @o_2("talkAi/topic/complete")
    suspend fun setTACompleted(@a_2 req: TACompleted): BaseResponse<TopicStats>

    // "talkAI——Channel相关接口"

    @o_2("talkAi/tutor/cate/list")
    suspend fun getTRCategory(): BaseResponse<List<TACategory>>

    /**
     * The tutor list reuses TARequest and the TAList payload of the Practice Topic endpoints; only
     * the path differs.
     */
    @o_2("talkAi/learning/outcomes/list")
    suspend fun getTRList(@a_2 req: TARequest): BaseResponse<List<TAList>>

    /**
     * Returns the same TopicStats result as setTACompleted, but takes a TRCompleted request.
     */
    @o_2("talkAi/tutor/complete")
    suspend fun setTRCompleted(@a_2 req: TRCompleted): BaseResponse<TopicStats>


    // "Text Tools相关接口"
    @o_2("word/participle")
    suspend fun participle(@a_2 req: ParticipleBody): BaseResponse<ParticipleData>

    @o_2("word/participle/translate")
    suspend fun translateWord(@a_2 req: TranslateWordBody): BaseResponse<TranslateWordData>

    @o_2("talkify/text_to_voice")
    suspend fun textToVoice(@a_2 req: TextToVoiceBody): BaseResponse<TextToVoiceData>


    // "Free Preview"
    @o_2("free/code")
    suspend fun checkPreviewCode(@a_2 req: PreviewBody): BaseResponse<PreviewRep>



}
