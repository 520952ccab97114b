package com.lorrizo.voca.model.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.appfw.CenterToast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.AppInstance
import com.lorrizo.helper.utils.Logger
import com.lorrizo.voca.VocaApp
import utils.BillingPeriodUtils
import utils.FrequencyLimiter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import kotlinx.coroutines.launch

// 单例管理类，负责 Google Play 订阅的流程：
// 初始化、查询、购买、确认、状态检查等。
class BillingManager private constructor() {
    /**
     * Holds the tuning constants and the singleton accessor. instance reads Holder.INSTANCE, so
     * the single BillingManager is created the first time it is accessed.
     */
    companion object {
        // 日志前缀
        private const val TAG = "BillingManager"

        // 重连策略配置
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L

        /**
         * Upper bound for the retry delay: 15 * 60 * 1000 = 900,000 ms. Doubling from 1,000 ms
         * gives delays of 1 s, 2 s, 4 s … 512 s, and every later retry waits 900 s.
         */
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = (15 * 60 * 1000).toLong()

        /**
         * The only product id queried and cached. Every cache lookup, purchase flow and plan check
         * in this class reads productMap under this key.
         */
        private const val VIP_PRODUCT_ID = "voca_pro"

        // 单例实例
        @JvmStatic
        val instance: BillingManager
            get() = Holder.INSTANCE
    }

    // 静态单例持有者
    object Holder {
        /**
         * Created with the private constructor. No connection is made here, so callers still need
         * initBillingClient before prices or purchases work.
         */
        val INSTANCE = BillingManager()
    }

    // 是否包含免费试用的 Offer 标志
    @Volatile
    private var hasFreeVipOffer: Boolean = false

    // 主线程 Handler，用于回调切换到主线程
    private val mainHandler = Handler(Looper.getMainLooper())

    // 防抖/节流工具，避免短时间内重复请求
    private val frequencyLimiter: FrequencyLimiter = FrequencyLimiter()

    // 当前重连延迟（指数退避）
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    // Google Play Billing 客户端
    private var billingClient: BillingClient? = null

    // 缓存已查询到的商品详情：productId -> ProductDetails
    private val productMap = ConcurrentHashMap<String, ProductDetails>()

    // 购买结果回调（上层注册）
    private val billingFlowCallBackRef = AtomicReference<RechargeResultCallBack?>()

    // 待处理的价格请求（按 basePlanId）
    private val pendingPriceRequests = CopyOnWriteArrayList<PendingPriceRequest>()

    // 待处理的原始数值价格请求（按 basePlanId）
    private val pendingRawPriceRequests = CopyOnWriteArrayList<PendingRawPriceRequest>()

    /**
     * Requests for a currency symbol that are waiting for product details. They are drained
     * together with the two price queues in flushPendingPriceRequests.
     */
    private val pendingCurrencyRequests = CopyOnWriteArrayList<PendingCurrencyRequest>()

    // 启动 BillingClient 连接
    private fun startBillingConnection() {
        // Does nothing until initBillingClient has created a client. The same listener object is
        // passed to every retry, so all reconnect attempts report to these two callbacks.
        val client = billingClient ?: return
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The setup result is handled inside frequencyLimiter.submit. On OK the retry
                // delay goes back to 1,000 ms and product details are fetched, which is what
                // eventually answers queued price requests. Any other code schedules another
                // attempt with the current delay.
                frequencyLimiter.submit {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // 重置重连计时器
                        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
                        // 连接成功后刷新商品信息
                        getVipPriceFroInit()
                    } else {
                        // 连接失败，进行指数退避重试
                        retryBillingServiceConnectionWithExponentialBackoff(this)
                    }
                }
            }

            // A lost connection retries with the current, already grown delay. Only a later OK
            // setup result resets it.
            override fun onBillingServiceDisconnected() {
                // 连接断开，进行指数退避重试
                retryBillingServiceConnectionWithExponentialBackoff(this)
            }
        })
    }

    // 指数退避重连
    private fun retryBillingServiceConnectionWithExponentialBackoff(listener: BillingClientStateListener) {
        // The delay used is the value before doubling, because postDelayed reads
        // reconnectMilliseconds before the next statement updates it. With a fresh timer the first
        // retry waits 1,000 ms and sets the next one to 2,000 ms.
        mainHandler.postDelayed({
            Logger.d(TAG, "retryBillingServiceConnectionWithExponentialBackoff")
            // Reads the field when the retry runs, so a retry scheduled before billingClient
            // became null does nothing.
            billingClient?.startConnection(listener)
        }, reconnectMilliseconds)
        // Once the doubled value passes the cap, coerceAtMost pins it at 900,000 ms, so the delay
        // stops growing there.
        reconnectMilliseconds =
            reconnectMilliseconds.times(2).coerceAtMost(RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    // 初始化 BillingClient（建议在 Application 或首次进入购买页前调用一次）
    fun initBillingClient(appContext: Context) {
        // With a live connection no new client is built, and the call only refreshes product
        // details. Any other state, including an existing but disconnected client, falls through
        // and replaces billingClient with a new one.
        if (billingClient != null && (billingClient!!.connectionState == BillingClient.ConnectionState.CONNECTED)) {
            getVipPriceFroInit()
            return
        }
        // Enables pending purchases for one-time products. A purchase reported as PENDING is only
        // logged by handlePurchase and is not acknowledged.
        val pendingPurchasesParams: PendingPurchasesParams =
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        // Built from the application context, so the singleton does not keep an Activity. This
        // listener is where the outcome of launchBillingFlow arrives: OK with purchases goes to
        // handlePurchase, USER_CANCELED goes to notifyPayCancel, and every other code goes to
        // notifyPayFail.
        billingClient = BillingClient.newBuilder(appContext.applicationContext)
            .setListener({ billingResult: BillingResult, purchaseList: MutableList<Purchase>? ->
                when (billingResult.responseCode) {
                    // An OK result with a null or empty list produces no callback at all.
                    BillingClient.BillingResponseCode.OK -> {
                        // 用户购买成功，处理订单（onPurchasesUpdated）
                        if (purchaseList != null && !purchaseList.isEmpty()) {
                            // 处理支付成功后的逻辑
                            for (purchase in purchaseList) {
                                // Each purchase in the update is handled separately, so one update
                                // carrying two purchases can lead to two onPaySuccess calls.
                                handlePurchase(purchase)
                            }
                        }
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        // 用户取消支付
                        notifyPayCancel()
                    }

                    else -> {
                        // 其他错误
                        notifyPayFail(billingResult)
                    }
                }
            })
            .enablePendingPurchases(pendingPurchasesParams)
            .build()

        // When the client isn't ready, startBillingConnection connects and its OK result calls
        // getVipPriceFroInit, so product details are requested on either branch.
        if (billingClient!!.isReady) {
            getVipPriceFroInit()
        } else {
            startBillingConnection()
        }
    }

    /**
     * Debug logging only. It writes each product, each offer and each pricing phase; the price is
     * micros divided by 1,000,000 as a double, so 4990000 micros logs as 4.99.
     */
    private fun logPDDetails(pdList: MutableList<ProductDetails>) {
        pdList.forEach { pd ->
            val productId = pd.productId
            val title = pd.title
            val description = pd.description
            Logger.d(TAG, "SUB productId = $productId, title = $title, description = $description")
            pd.subscriptionOfferDetails?.forEach { offerDetails ->
                val basePlanId = offerDetails.basePlanId
                val offerId = offerDetails.offerId

                Logger.d(TAG, "  basePlanId = $basePlanId, offerId = $offerId")

                val phases = offerDetails.pricingPhases.pricingPhaseList
                phases.forEach { phase ->
                    val price = phase.priceAmountMicros / 1_000_000.0
                    val currency = phase.priceCurrencyCode
                    val billingPeriod = phase.billingPeriod
                    val recurrenceMode = phase.recurrenceMode
                    val billingCycleCount = phase.billingCycleCount
                    Logger.d(
                        TAG,
                        "    phase: billingPeriod=$billingPeriod, price=$currency $price, recurrenceMode=$recurrenceMode, billingCycleCount=$billingCycleCount"
                    )
                }
            }
        }
    }

    /**
     * Each of the three queues is copied and cleared before its entries are answered, so a
     * callback that queues a new request is not drawn into the same pass. Answers come from the
     * cache just filled and are delivered on the main thread. A throwing callback is logged
     * without stopping the rest. A request can still receive null when its offer has no pricing
     * phases.
     */
    private fun flushPendingPriceRequests() {
        if (pendingPriceRequests.isNotEmpty()) {
            val snapshot = pendingPriceRequests.toList()
            pendingPriceRequests.clear()
            snapshot.forEach { req ->
                val price = tryGetPriceFromCache(req.basePlanId)
                postToMain { runCatching { req.callback.onPriceResult(price) }.onFailure { Logger.e(TAG, "PriceCallback error", it) } }
            }
        }
        if (pendingRawPriceRequests.isNotEmpty()) {
            val snapshot = pendingRawPriceRequests.toList()
            pendingRawPriceRequests.clear()
            snapshot.forEach { req ->
                val raw = tryGetRawPriceFromCache(req.basePlanId)
                postToMain { runCatching { req.callback.onResult(raw) }.onFailure { Logger.e(TAG, "RawPriceCallback error", it) } }
            }
        }
        if (pendingCurrencyRequests.isNotEmpty()) {
            val snapshot = pendingCurrencyRequests.toList()
            pendingCurrencyRequests.clear()
            snapshot.forEach { req ->
                val sym = tryGetCurrencySymbolFromCache(req.basePlanId)
                postToMain { runCatching { req.callback.onResult(sym) }.onFailure { Logger.e(TAG, "CurrencySymbolCallback error", it) } }
            }
        }
    }

    /**
     * Returns the amount of the first phase priced above zero, or the first phase if every phase
     * is free, rounded half-up to two decimals. For example, 7990000 micros gives 7.99, 1234567
     * gives 1.23, and a free-only offer gives 0.0.
     */
    private fun tryGetRawPriceFromCache(basePlanId: String): Double? {
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val offerDetails = getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        val phases = offerDetails.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) return null
        val candidate = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases.first()
        return BigDecimal.valueOf(candidate.priceAmountMicros)
            .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)
            .toDouble()
    }

    // 查询指定 basePlanId 的价格（异步，结果在主线程回调）
    fun getPriceForBasePlan(basePlanId: String, callback: PriceCallback) {
        // 1) 命中缓存
        tryGetPriceFromCache(basePlanId)?.let { cachedPrice ->
            postToMain { callback.onPriceResult(cachedPrice) }
            return
        }
        // 2) 入队并触发查询
        pendingPriceRequests.add(PendingPriceRequest(basePlanId, callback))
        // The query starts only when the client is already connected. Otherwise the request waits
        // in the queue until the next successful connection calls getVipPriceFroInit. A cache
        // hit's callback is not wrapped in runCatching, unlike the queued path.
        if (billingClient != null && billingClient!!.connectionState == BillingClient.ConnectionState.CONNECTED) {
            getVipPriceFroInit()
        }
    }

    /**
     * Resolves the plan from the profile id set in startBillingFlow. A purchase without one gets
     * null on the main thread instead of being queued.
     */
    fun getPriceForPurchase(purchase: Purchase, callback: PriceCallback) {
        val basePlanId = getBasePlanIdFromPurchase(purchase)
        if (!basePlanId.isNullOrEmpty()) {
            getPriceForBasePlan(basePlanId, callback)
        } else {
            postToMain { callback.onPriceResult(null) }
        }
    }

    /**
     * Follows the same cache-then-queue pattern as getPriceForBasePlan, but answers with the
     * numeric amount from tryGetRawPriceFromCache, so for 7990000 micros the callback gets 7.99
     * rather than a formatted string.
     */
    fun getRawPriceForBasePlanAsync(basePlanId: String, callback: RawPriceCallback) {
        // 命中缓存
        tryGetRawPriceFromCache(basePlanId)?.let { cached ->
            postToMain { callback.onResult(cached) }
            return
        }
        // 入队并触发查询
        pendingRawPriceRequests.add(PendingRawPriceRequest(basePlanId, callback))
        if (billingClient != null && billingClient!!.connectionState == BillingClient.ConnectionState.CONNECTED) {
            getVipPriceFroInit()
        }
    }

    /**
     * Like getPriceForPurchase: no profile id means an immediate null, and anything else is
     * forwarded to getRawPriceForBasePlanAsync.
     */
    fun getRawPriceForPurchaseAsync(purchase: Purchase, callback: RawPriceCallback) {
        val basePlanId = getBasePlanIdFromPurchase(purchase)
        if (!basePlanId.isNullOrEmpty()) {
            getRawPriceForBasePlanAsync(basePlanId, callback)
        } else {
            postToMain { callback.onResult(null) }
        }
    }

    // 从缓存的商品详情中读取展示价格，未命中返回 null
    private fun tryGetPriceFromCache(basePlanId: String): String? {
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val offerDetails = getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        // Null only when the product isn't cached, the product has no offers, or the chosen offer
        // has no phases.
        return extractPriceString(offerDetails)
    }

    /**
     * Picks the same phase as the price getters and maps its ISO 4217 code to the symbol for the
     * device's default locale. The same USD price can therefore show as "$" in one locale and
     * "US$" in another.
     */
    private fun tryGetCurrencySymbolFromCache(basePlanId: String): String? {
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val offerDetails = getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        val phases = offerDetails.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) return null
        val candidate = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases.first()
        val code = candidate.priceCurrencyCode
        return Currency.getInstance(code).getSymbol(Locale.getDefault())
    }

    // 从缓存中读取 basePlanId 对应的货币 ISO 代码
    private fun getCurrencyCodeFromCache(basePlanId: String): String? {
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val offerDetails = getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        val phases = offerDetails.pricingPhases.pricingPhaseList
        // An empty phase list is handled by the firstOrNull chain instead of an explicit check.
        // The result is the raw code, such as "USD", which
        // getDisplayCurrencyMarkFromFormattedPrice uses.
        val candidate = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases.firstOrNull() ?: return null
        return candidate.priceCurrencyCode
    }

    /**
     * Prefers the phase's own formattedPrice, and the access is wrapped so that any throwable
     * leaves it null. A blank or missing value falls back to the symbol, a space and two decimals
     * formatted with the default locale, for example "$ 7.99" for 7990000 micros in USD, or a
     * comma separator in locales that use one.
     */
    private fun extractPriceString(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): String? {
        val phases = subscriptionOfferDetails.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) {
            return null
        }
        // 优先第一个非 0 价的阶段
        val candidatePhase = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases.first()

        // 优先使用 formattedPrice（可能为空）
        var formattedPrice: String? = null
        try {
            formattedPrice = candidatePhase.formattedPrice
        } catch (_: Throwable) {
        }
        if (!formattedPrice.isNullOrBlank()) {
            return formattedPrice
        }

        // 回退：数字 + 符号
        val amount = candidatePhase.priceAmountMicros
        val bd =
            BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)
        val symbol = Currency.getInstance(candidatePhase.priceCurrencyCode).getSymbol(
            Locale.getDefault()
        )
        return String.format("%s %.2f", symbol, bd.toDouble())
    }

    // 启动支付流程（需提供目标 basePlanId 与 deviceId）
    // 若 Offer 包含免费试用，Play 会自动处理；这里不额外判断，仅校验 Offer 存在
    fun startBillingFlow(activity: Activity, basePlanId: String, deviceId: String) {
        // Every failure path, including an exception from any step below, reports through
        // notifyPayFail instead of throwing. Success or cancellation of the purchase itself
        // arrives later through the listener installed in initBillingClient.
        try {
            val client = billingClient
            // Requires an established connection and does not reconnect here. The caller sees
            // SERVICE_DISCONNECTED and must try again after the connection returns.
            if (client == null || client.connectionState != BillingClient.ConnectionState.CONNECTED) {
                val br = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                    .setDebugMessage("BillingClient not connected").build()
                notifyPayFail(br)
                return
            }
            // Product details must already be cached by getVipPriceFroInit. Without them the flow
            // cannot be built, and ITEM_UNAVAILABLE is reported.
            val productDetails = productMap[VIP_PRODUCT_ID]
            if (productDetails == null) {
                Logger.e(TAG, "startBillingFlow: productDetails is null for $VIP_PRODUCT_ID")
                val br = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                    .setDebugMessage("ProductDetails is null for $VIP_PRODUCT_ID").build()
                notifyPayFail(br)
                return
            }

            // Subscriptions need an offer token, taken from the offer matching basePlanId or,
            // failing that, the product's first offer. Other product types are sent without a
            // token. "subs" is the value of BillingClient.ProductType.SUBS.
            val paramsBuilder: BillingFlowParams.ProductDetailsParams.Builder? = when (productDetails.productType) {
                "subs" -> {
                    val offerDetails = getSubscriptionOfferDetails(basePlanId, productDetails)
                    if (offerDetails != null) {
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerDetails.offerToken)
                    } else {
                        null
                    }
                }

                else -> {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                }
            }

            // Reached only for a subscription product with no offers at all, because the offer
            // lookup otherwise falls back to the first offer.
            if (paramsBuilder == null) {
                val br = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                    .setDebugMessage("No valid offer for basePlanId=$basePlanId").build()
                notifyPayFail(br)
                return
            }

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                .setIsOfferPersonalized(true)
                .setObfuscatedAccountId(deviceId)
                .setObfuscatedProfileId(basePlanId)
                .build()

            // The returned result only tells whether the purchase screen opened. It is logged and
            // not forwarded to the callback, even when it carries an error code.
            val responseCode = client.launchBillingFlow(activity, params)
            Logger.d(
                TAG,
                "launchBillingFlow: BillingResponse " + responseCode.responseCode + " " + responseCode.debugMessage
            )
        } catch (e: Exception) {
            Logger.e(TAG, "startBillingFlow error", e)
            val br = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                .setDebugMessage("Exception in startBillingFlow: " + e.message).build()
            notifyPayFail(br)
        }
    }

    // 确认购买（将 purchase.acknowledge），成功后通知上层 onPaySuccess
    private fun acknowledgePurchase(purchase: Purchase) {
        // A missing client is reported as SERVICE_DISCONNECTED, and the purchase is left
        // unacknowledged.
        val client = billingClient
        if (client == null) {
            val br = BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                .setDebugMessage("BillingClient is null when acknowledgePurchase").build()
            notifyPayFail(br)
            return
        }
        // **确认订单**
        if (purchase.isAcknowledged) {
            // An already acknowledged purchase counts as success right away, so repeated updates
            // for the same purchase call onPaySuccess again.
            Logger.d(TAG, "Purchase already acknowledged: ${purchase.orderId}")
            notifyPaySuccess(purchase)
        } else {
            // Acknowledgment uses the purchase token. onPaySuccess fires only after Play returns
            // OK, and any other code is passed unchanged to onPayFail.
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            client.acknowledgePurchase(
                params
            ) { billingResult: BillingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // 这里已经确认订单(首次购买)
                    Logger.d(TAG, "订阅成功: $billingResult")
                    Logger.d(TAG, "Purchase Token: ${purchase.purchaseToken}")
                    Logger.d(TAG, "Purchase Time: ${purchase.purchaseTime}")
                    Logger.d(TAG, "Purchase OrderID: ${purchase.orderId}")
                    notifyPaySuccess(purchase)
                } else {
                    // 确认失败
                    Logger.e(
                        TAG,
                        "acknowledgePurchase failed: code=${billingResult.responseCode}, msg=${billingResult.debugMessage}"
                    )
                    notifyPayFail(billingResult)
                }
            }
        }
    }

    // 处理购买结果（APP 处理purchaseState）：
    // - PURCHASED：调用 acknowledgePurchase 确认订单（已确认的直接通知成功）。
    // - PENDING：仅记录日志，不确认订单。
    // - 其他状态：不处理。
    private fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED leads to acknowledgment and a success callback. PENDING purchases are
        // logged and otherwise ignored.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // 已完成购买
                acknowledgePurchase(purchase)
            }

            Purchase.PurchaseState.PENDING -> {
                // 购买挂起
                Logger.d(TAG, "Purchase is PENDING: ${purchase.orderId}")
            }

            else -> {
                // 未知状态
            }
        }
    }

    // 通知上层：支付取消
    private fun notifyPayCancel() {
        // With no registered callback the event is dropped; notifyPayFail and notifyPaySuccess
        // behave the same way.
        billingFlowCallBackRef.get()?.onPayCancel()
    }

    // 通知上层：支付失败
    private fun notifyPayFail(billingResult: BillingResult) {
        billingFlowCallBackRef.get()?.onPayFail(billingResult)
    }

    // 通知上层：支付成功（已确认订单）
    private fun notifyPaySuccess(purchase: Purchase) {
        // Stores the purchased flag in DbStore on the application coroutine scope. The write is
        // launched and not awaited, so onPaySuccess may run before it completes.
        val app = VocaApp.Companion.instance
        app.appScope.launch {
            DbStore.putBoolean("is_purchased", true)
        }
        billingFlowCallBackRef.get()?.onPaySuccess(purchase)
    }

    // 设置购买结果回调
    fun setRechargeResultCallBack(callBack: RechargeResultCallBack?) {
        // Only one callback is held. Setting a new one replaces the previous one, and passing null
        // has the same effect as clearRechargeResultCallBack.
        billingFlowCallBackRef.set(callBack)
    }

    // 清除购买结果回调
    fun clearRechargeResultCallBack() {
        billingFlowCallBackRef.set(null)
    }

    // 释放 BillingClient 连接
    fun destroy() {
        // The connection is ended and billingClient cleared only when the client is CONNECTED; in
        // any other state the client is kept. productMap and the pending queues are left as they
        // are in every case.
        if (billingClient != null) {
            if (billingClient!!.connectionState == BillingClient.ConnectionState.CONNECTED) {
                billingClient!!.endConnection()
                billingClient = null
            }
        }
    }

    // 是否存在免费试用的 Offer
    fun hasFreeVipOffer(): Boolean {
        // Reflects the last product query: true when any offer of the product passes
        // isFreeTrialOffer, and false before any query has completed.
        return hasFreeVipOffer
    }

    // 购买结果回调接口
    interface RechargeResultCallBack {
        /**
         * These three are invoked directly by the notify methods on whatever thread reports the
         * event, not posted through postToMain like the price callbacks.
         */
        fun onPaySuccess(purchase: Purchase)
        fun onPayFail(billingResult: BillingResult)
        fun onPayCancel()
    }

    // 查询免费试用资格：读取缓存中的 Offer，
    // 判断该 basePlanId 下是否存在带 offerId 的免费试用 Offer
    fun hasFreeTrialForBasePlan(basePlanId: String): Boolean {
        // Unlike getSubscriptionOfferDetails, this has no fallback. Only offers whose basePlanId
        // matches exactly and whose offerId is non-null are checked, so the bare base plan entry
        // never counts. An unknown id or an uncached product gives false.
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return false
        return productDetails.subscriptionOfferDetails?.filter { it.basePlanId == basePlanId }
            ?.any { it.offerId != null && isFreeTrialOffer(it) } ?: false
    }

    // 判断 Offer 是否为免费试用（首阶段价格为 0、周期数>0、重复模式=限定次数，且存在正价阶段）
    private fun isFreeTrialOffer(offer: ProductDetails.SubscriptionOfferDetails): Boolean {
        // Example: phases of 0 micros for 1 cycle with recurrenceMode 2, followed by a recurring
        // 4990000-micro phase, pass. A single free phase with no paid phase after it fails, and so
        // does an offer whose first phase is already paid.
        val phases = offer.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) return false
        val first = phases.first()
        val isFreePhase = first.priceAmountMicros == 0L
                && first.billingCycleCount > 0
                && first.recurrenceMode == 2
        val hasPositivePrice = phases.any { it.priceAmountMicros > 0L }
        return isFreePhase && hasPositivePrice
    }

    // 对外提供给 UI 的订阅时间查询（结果在主线程回调）
    // 返回：
    // - 若用户存在该产品的有效购买：
    //   - 若自动续费：返回“发起购买时间”
    //   - 若非自动续费：返回“过期时间”
    // - 无有效购买：返回 null
    fun getSubscriptionDisplayDate(callback: SubscriptionTimeCallback) {
        // Needs a ready client. Otherwise it reposts itself every 100 ms on the main thread until
        // the client is ready, with no limit on attempts.
        val client = billingClient
        if (client == null || !client.isReady) {
            Logger.e(TAG, "getSubscriptionDisplayDate: billingClient not ready")
            // 缺省：在主线程稍后重试一次
            mainHandler.postDelayed({ getSubscriptionDisplayDate(callback) }, 100)
            return
        }
        // Queries the subscriptions Play currently reports for the user. An error code and an
        // empty list both answer null, false.
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result: BillingResult, purchases: MutableList<Purchase> ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isEmpty()) {
                postToMain { callback.onResult(null, false) }
                return@queryPurchasesAsync
            }
            // 仅关注当前产品与已完成的购买
            val target =
                purchases.firstOrNull { p -> p.products.contains(VIP_PRODUCT_ID) && p.purchaseState == Purchase.PurchaseState.PURCHASED }
            // Only a PURCHASED entry that contains the product id counts. A pending purchase or
            // another product is treated as no subscription.
            if (target == null) {
                postToMain { callback.onResult(null, false) }
                return@queryPurchasesAsync
            }

            // An auto-renewing purchase shows its purchase time with the flag false. A
            // non-renewing one shows an estimated end date with the flag true, which is how the
            // callback marks a canceled subscription that has not run out. Dates always use the
            // pattern MMM dd, yyyy in the US locale, whatever the device language.
            if (target.isAutoRenewing) {
                // 自动续费：展示“发起购买时间”
                val startMillis = target.purchaseTime
                val text = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(startMillis))
                postToMain { callback.onResult(text, false) }
            } else {
                // 非自动续费：通过商品详情计算“过期时间”，失败返回 null
                val expiryMillis = estimateExpiryTimeMillisForPurchase(target)
                // Any positive value is shown as it is. estimateExpiryByPhases can return a
                // boundary earlier than now when all finite phases have elapsed.
                if (expiryMillis > 0) {
                    val text = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(expiryMillis))
                    postToMain { callback.onResult(text, true) }
                    return@queryPurchasesAsync
                }
                // 在线计算失败的情况
                postToMain { callback.onResult(null, false) }
            }
        }
    }

    // 在线计算非自动续费订单的“过期时间”
    // - 通过商品详情获取对应 basePlan 的定价阶段，结合 purchaseTime 与 billingPeriod 递推
    // - recurrenceMode：1=无限循环，其他=有限循环（使用 billingCycleCount，至少 1 个周期）
    private fun estimateExpiryTimeMillisForPurchase(purchase: Purchase): Long {
        // Requires cached product details. The plan comes from the profile id written by
        // startBillingFlow. Without a profile id the product's first offer is used, and even with
        // one the lookup may fall back to the first offer. -1 signals that no estimate was
        // possible.
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return -1L
        val basePlanId = purchase.accountIdentifiers?.obfuscatedProfileId
        val offerDetails =
            if (!basePlanId.isNullOrEmpty()) getSubscriptionOfferDetails(basePlanId, productDetails)
            else productDetails.subscriptionOfferDetails?.firstOrNull()
        val phases = offerDetails?.pricingPhases?.pricingPhaseList ?: return -1L
        if (phases.isEmpty()) return -1L
        return estimateExpiryByPhases(purchase.purchaseTime, phases)
    }

    /**
     * Walks forward from the purchase time one billing period at a time through addBillingPeriod
     * and returns the first boundary later than now. Example in finite mode with 3 cycles: b1 =
     * addBillingPeriod(T, period) and b2 = addBillingPeriod(b1, period). If now lies between b1
     * and b2, b1 is passed over and b2 is returned. Mode 1 keeps adding up to 10,000 times. Any
     * other mode adds max(1, billingCycleCount) periods and then moves on to the next phase.
     */
    private fun estimateExpiryByPhases(
        startMillis: Long,
        phases: MutableList<ProductDetails.PricingPhase>
    ): Long {
        if (phases.isEmpty()) return -1L
        var current = startMillis
        val nowMillis = System.currentTimeMillis()
        val safetyIterations = 10000
        for (phase in phases) {
            val period = phase.billingPeriod
            // Phases with an empty period string are skipped and add no time.
            if (period.isEmpty()) continue
            val recurrenceMode = phase.recurrenceMode
            val cycleCount = phase.billingCycleCount
            if (recurrenceMode == 1) {
                // 无限循环：按周期叠加，直到超过当前时间
                var iterations = 0
                while (iterations++ < safetyIterations) {
                    val next = BillingPeriodUtils.addBillingPeriod(current, period)
                    // Returns -1 when a period does not move the time forward, instead of looping
                    // on the same value.
                    if (next <= current) return -1L
                    if (nowMillis < next) return next
                    current = next
                }
            } else {
                // 有限循环：按 cycleCount 叠加（缺省按 >=1）
                val times = maxOf(1, cycleCount)
                for (i in 0 until times) {
                    val next = BillingPeriodUtils.addBillingPeriod(current, period)
                    if (next <= current) return -1L
                    if (nowMillis < next) return next
                    current = next
                }
            }
        }
        // 若全部阶段过期，仍返回一个大于 start 的值（退一步选择最后推算值）
        return if (current > startMillis) current else -1L
    }

    // 查询当前用户是否存在“有效订阅”
    // - 有效定义：purchaseState=PURCHASED
    fun checkActiveSubscription(callback: SubscriptionCheckCallback) {
        // A missing client triggers initBillingClient with the application instance and a retry
        // after 100 ms. The retry then takes the next branch until the connection is ready.
        val client = billingClient
        if (client == null) {
            Logger.e(TAG, "checkActiveSubscription: billingClient is null, init now")
            initBillingClient(AppInstance.get())
            mainHandler.postDelayed({ checkActiveSubscription(callback) }, 100)
            return
        }
        // Starts another connection attempt and checks again 100 ms later; each pass that still
        // finds the client not ready calls startBillingConnection again.
        if (!client.isReady || client.connectionState != BillingClient.ConnectionState.CONNECTED) {
            Logger.e(TAG, "checkActiveSubscription: billingClient not ready, try reconnect")
            startBillingConnection()
            mainHandler.postDelayed({ checkActiveSubscription(callback) }, 100)
            return
        }
        // Any PURCHASED subscription, for any product id, counts as active. The callback is
        // invoked directly from the query result, not through postToMain, and an error code
        // answers false.
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result: BillingResult, purchases: MutableList<Purchase> ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val hasActive =
                    purchases.isNotEmpty() && purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                callback.onResult(hasActive)
            } else {
                callback.onResult(false)
            }
        }
    }

    // 校验支付成功时的订阅套餐类型（与产品配置的 basePlanId 语义对齐）
    // - 源：Purchase.AccountIdentifiers.getObfuscatedProfileId() 作为 basePlanId
    // - 映射关系通过查询缓存的 ProductDetails.SubscriptionOfferDetails 的 phases.billingPeriod 确定
    //   - billingPeriod=P1W => "week"
    //   - billingPeriod=P1M => "month"
    //   - billingPeriod=P1Y => "year"
    // - 否则按 basePlanId 中的关键字推断，仍无法确定返回 "unknown"
    fun getPlanTypeForPurchase(purchase: Purchase): String? {
        // Returns null when the product isn't cached, the purchase has no profile id, no offer is
        // found, or the offer has no phases. Otherwise it returns week, month, year or unknown.
        val productDetails = productMap[VIP_PRODUCT_ID]
        if (productDetails != null) {
            val basePlanId = getBasePlanIdFromPurchase(purchase)?:""
            if (!basePlanId.isEmpty()) {
                val offerDetails =
                    getSubscriptionOfferDetails(basePlanId, productDetails)
                if (offerDetails != null) {
                    val phases: MutableList<ProductDetails.PricingPhase> =
                        offerDetails.pricingPhases.pricingPhaseList
                    if (!phases.isEmpty()) {
                        // 优先选择价格 > 0 的主定价阶段，否则回退首个阶段
                        val candidate =
                            phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases[0]
                        // Only the exact ISO 8601 periods P1W, P1M and P1Y map directly. A plan
                        // billed every three months (P3M), for example, falls through to the name
                        // check.
                        val billingPeriod = candidate.billingPeriod ?: ""
                        when (billingPeriod) {
                            "P1W" -> return "week"
                            "P1M" -> return "month"
                            "P1Y" -> return "year"
                        }
                        // 键名约定回退（如：月付Month, 周付Week, 年付Year/Annual）
                        val lower = basePlanId.lowercase(Locale.US)
                        // The checks run in the order week, month, year/annual, and the first
                        // match wins; for example "monthly-annual" gives month.
                        if (lower.contains("week")) return "week"
                        if (lower.contains("month")) return "month"
                        if (lower.contains("year") || lower.contains("annual")) return "year"
                        return "unknown"
                    } else {
                        return null
                    }
                }
            }
        }
        return null
    }

    // 根据 basePlanId 获取数值型价格（纯金额；单位：目标货币；不包含符号）
    // - 若未命中缓存，返回 null
    // - 金额为阶段表中第一个 priceAmountMicros>0 的项，转换为 double
    fun getRawPriceAmountForBasePlan(basePlanId: String): Double? {
        // Synchronous counterpart of tryGetRawPriceFromCache, with the same phase choice and
        // half-up rounding to two decimals. It never queries Play, so it returns null until
        // getVipPriceFroInit has filled the cache.
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val offerDetails: ProductDetails.SubscriptionOfferDetails =
            getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        val phases = offerDetails.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) return null
        val candidate = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases[0]
        val amountBD = BigDecimal.valueOf(candidate.priceAmountMicros)
            .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)
        return amountBD.toDouble()
    }

    // 根据 basePlanId 获取货币符号（仅读取缓存）
    // - 若未命中缓存，返回 null
    fun getCurrencySymbolForBasePlan(basePlanId: String): String? {
        // Reads the cache only. getCurrencySymbolForBasePlanAsync waits for a product query
        // instead.
        return tryGetCurrencySymbolFromCache(basePlanId)
    }

    // 根据 basePlanId 异步获取币种符号（ISO->符号）
    fun getCurrencySymbolForBasePlanAsync(basePlanId: String, callback: CurrencySymbolCallback) {
        // Follows the same cache-then-queue pattern as the price getters. Queued requests are
        // answered by flushPendingPriceRequests after the next successful product query.
        tryGetCurrencySymbolFromCache(basePlanId)?.let {
            postToMain { callback.onResult(it) }
            return
        }
        pendingCurrencyRequests.add(PendingCurrencyRequest(basePlanId, callback))
        if (billingClient != null && billingClient!!.connectionState == BillingClient.ConnectionState.CONNECTED) {
            getVipPriceFroInit()
        }
    }

    /**
     * A purchase without a profile id gets null on the main thread without any query.
     */
    fun getCurrencySymbolForPurchaseAsync(purchase: Purchase, callback: CurrencySymbolCallback) {
        val basePlanId = getBasePlanIdFromPurchase(purchase)
        if (!basePlanId.isNullOrEmpty()) {
            getCurrencySymbolForBasePlanAsync(basePlanId, callback)
        } else {
            postToMain { callback.onResult(null) }
        }
    }

    // 使用 formattedPrice 提取币种“mk + 符号位置”信息
    // - 通过去除数字和分隔符获取币种标记（含 "US$" 等复合前缀）
    // - 若 formattedPrice 开头包含该标记，则为前缀，isPrefix=true
    fun getDisplayCurrencyMarkFromFormattedPrice(
        basePlanId: String,
        formattedPrice: String?
    ): CurrencyAffix? {
        // 直接复用 extractCurrencyAffix（去除数字与常见千分位）以获得确切的币种标记与前后缀方向
        if (formattedPrice == null || formattedPrice.isBlank()) return null
        // The mark is whatever is left after removing digits and separators. "US$8.00" yields
        // "US$" as a prefix, "8,00 €" yields "€" as a suffix, and a price made only of digits has
        // no mark and returns null.
        val aff = extractCurrencyAffix(formattedPrice)
        if (aff.mark.isBlank()) return null
        // The cached ISO code, when known, overrides the extracted mark for two currencies only. A
        // null code or any other currency keeps the mark from the string, and the prefix or suffix
        // direction is kept in all cases.
        val currencyCode = getCurrencyCodeFromCache(basePlanId)

        // 按币种代码替换展示标记
        return when (currencyCode) {
            "SGD" ->
                // 指定 SGD 显示为 $
                aff.copy(mark = "$")

            "JPY" ->
                // 指定 JPY 显示为 JP¥
                aff.copy(mark = "JP\u00A5")

            else ->
                // 默认保留提取到的标记
                aff
        }
    }

    // 使用 ProductDetails.formattedPrice 提取币种“mk + 符号位置”信息
    // 通过去除数字和分隔符获取币种标记
    private fun extractCurrencyAffix(formatted: String): CurrencyAffix {
        // Trimming first lets startsWith detect a prefix even when the input has leading spaces.
        val s = formatted.trim()
        // 去除所有数字和常见分隔符，保留可能的币种标记部分（如 US$、$、€、£、CN¥ 等）
        val regex = Pattern.compile("[0-9\\s\\u00A0.,'’]")
        val mk = regex.matcher(s).replaceAll("").trim()
        // A suffix mark like "€" in "8,00 €" does not start the string, so isPrefix is false, and
        // an empty mark is never a prefix.
        val prefix = mk.isNotEmpty() && s.startsWith(mk)
        return CurrencyAffix(mk, prefix)
    }

    // 获取“当前购买对应计划”的完整信息（按 basePlanId）
    fun getPlanInfoForPurchase(purchase: Purchase): PlanInfo? {
        // Needs the cached product and a profile id on the purchase. The amount and currency come
        // from the first paid phase, or the first phase when every phase is free, as in the other
        // price readers.
        val productDetails = productMap[VIP_PRODUCT_ID] ?: return null
        val basePlanId = getBasePlanIdFromPurchase(purchase)
        if (basePlanId.isNullOrEmpty()) return null
        val offer = getSubscriptionOfferDetails(basePlanId, productDetails) ?: return null
        val phases = offer.pricingPhases.pricingPhaseList
        if (phases.isEmpty()) return null

        val candidate = phases.firstOrNull { it.priceAmountMicros > 0 } ?: phases[0]
        val amountBD = BigDecimal.valueOf(candidate.priceAmountMicros)
            .divide(BigDecimal.valueOf(1_000_000), 2, RoundingMode.HALF_UP)

        val currencyCode = candidate.priceCurrencyCode
        // Any throwable while reading formattedPrice becomes an empty string.
        val formattedPrice = try { candidate.formattedPrice } catch (_: Throwable) { "" }
        val billingPeriod = candidate.billingPeriod
        // getPlanTypeForPurchase repeats the lookups above, and its null result is stored as
        // unknown.
        val planType = getPlanTypeForPurchase(purchase) ?: "unknown"

        return PlanInfo(
            basePlanId = basePlanId,
            planType = planType,
            billingPeriod = billingPeriod,
            amount = amountBD.toDouble(),
            currencyCode = currencyCode,
            formattedPrice = formattedPrice ?: ""
        )
    }

    // 金额格式化工具
    // - formatAmountWithAffix(mark, amount, fractionDigits)
    fun formatAmountWithAffix(affix: CurrencyAffix?, amount: Double, fractionDigits: Int = 2): String {
        // Without an affix only the number is formatted. With one, the mark is joined to the
        // number directly with no space. Locale.US fixes the decimal point, so a suffix "€" with
        // 8.0 and 2 digits gives "8.00€", and a prefix "US$" gives "US$8.00".
        if (affix == null) {
            return String.format(Locale.US, "%." + fractionDigits + "f", amount)
        }
        val number = String.format(Locale.US, "%." + fractionDigits + "f", amount)
        return if (affix.isPrefix) affix.mark + number else number + affix.mark
    }

    /**
     * Receives true when any purchased subscription is found; see checkActiveSubscription.
     */
    fun interface SubscriptionCheckCallback {
        fun onResult(hasSubscription: Boolean)
    }

    /**
     * Delivered on the main thread through postToMain. A null date with false means there is no
     * subscription to display.
     */
    fun interface SubscriptionTimeCallback {
        // dateText: 展示的日期（MMM dd, yyyy）；
        // canceledButNotExpired: 是否为“已取消但未过期”场景
        fun onResult(dateText: String?, canceledButNotExpired: Boolean)
    }

    interface PriceCallback {
        // 价格结果（主线程）：若查询失败或未配置，返回 null
        fun onPriceResult(priceText: String?)
    }

    // 货币“mk + 符号位置”信息
    data class CurrencyAffix(val mark: String, val isPrefix: Boolean)

    // 待处理的价格请求
    data class PendingPriceRequest(
        val basePlanId: String,
        val callback: PriceCallback
    )

    // 原始金额回调接口（不带符号）
    fun interface RawPriceCallback {
        // amount: 标准货币单位金额（如 8.00 表示 $8.00 或 US$8.00）；
        // 若查询失败或未配置，返回 null
        fun onResult(amount: Double?)
    }

    /**
     * Values come from Currency.getSymbol for the default locale, not from the formatted price
     * string.
     */
    fun interface CurrencySymbolCallback {
        // currencySymbol: 货币符号（如 "$", "¥", "€"）；失败返回 null
        fun onResult(currencySymbol: String?)
    }

    /**
     * Built by getPlanInfoForPurchase. amount is rounded half-up to two decimals, and
     * formattedPrice is empty when Play gave none.
     */
    data class PlanInfo(
        val basePlanId: String,
        val planType: String,
        val billingPeriod: String,
        val amount: Double,
        val currencyCode: String,
        val formattedPrice: String
    )

    // 在主线程执行回调
    private fun postToMain(block: () -> Unit) {
        /**
         * Price, currency and display-date answers go through here, so their callbacks run on the
         * main thread. The block runs on a later pass of the main loop even when this is called
         * from the main thread.
         */
        mainHandler.post { block() }
    }

    // 从 ProductDetails 中根据 basePlanId 匹配对应的订阅优惠项
    private fun getSubscriptionOfferDetails(basePlanId: String, productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        // Returns the offer whose basePlanId matches, otherwise the product's first offer, so an
        // unknown basePlanId still yields some offer's prices. It is null only when the product
        // has no subscription offers. When several offers share one base plan, the first one
        // listed is taken.
        val offers = productDetails.subscriptionOfferDetails ?: return null
        return offers.firstOrNull { it.basePlanId == basePlanId } ?: offers.firstOrNull()
    }

    // ================= 工具方法 =================

    // 获取 basePlanId（从 Purchase 的 obfuscatedProfileId 中解析）
    fun getBasePlanIdFromPurchase(purchase: Purchase): String? {
        // Blank profile ids count as missing, so callers only need an isNullOrEmpty check.
        return purchase.accountIdentifiers?.obfuscatedProfileId?.takeIf { it.isNotBlank() }
    }

    /**
     * A queued raw-amount request, answered by flushPendingPriceRequests once product details
     * arrive.
     */
    data class PendingRawPriceRequest(
        val basePlanId: String,
        val callback: RawPriceCallback
    )

    /**
     * A queued currency-symbol request, answered in the same flush as the price requests.
     */
    data class PendingCurrencyRequest(
        val basePlanId: String,
        val callback: CurrencySymbolCallback
    )

    /**
     * Fetches details for the single subscription product and stores them in productMap. It does
     * nothing unless connected, so queued requests then wait for the next OK setup in
     * startBillingConnection. The coroutine only builds and sends the query; the result callback
     * runs outside the try block, so the catch below does not cover it.
     */
    fun getVipPriceFroInit() {
        val client = billingClient ?: return
        val connected = client.connectionState == BillingClient.ConnectionState.CONNECTED
        if (!connected) return
        val app = VocaApp.Companion.instance
        app.appScope.launch(VocaApp.Companion.ceh) {
            try {
                // subscriptions
                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(VIP_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
                val queryProductDetailsParams: QueryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()
                // A FEATURE_NOT_SUPPORTED result shows a toast asking the user to update the Play
                // Store and leaves the cache and queues unchanged. Other errors are only logged,
                // so queued requests stay pending until a later successful query.
                client.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, queryProductDetailsResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                        CenterToast.show(
                            AppInstance.get(),
                            "Please update your Google Play Store to the latest version"
                        )
                        return@queryProductDetailsAsync
                    }

                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Logger.e(
                            TAG,
                            "queryProductDetailsAsync failed: code=" + billingResult.responseCode + ", msg=" + billingResult.debugMessage
                        )
                        return@queryProductDetailsAsync
                    }
                    val productDetailsList = queryProductDetailsResult.productDetailsList
                    // An empty result leaves the existing cache and queues untouched.
                    if (!productDetailsList.isEmpty()) {
                        //打印商品信息
                        logPDDetails(productDetailsList)
                        for (productDetails in productDetailsList) {
                            // Each returned product replaces its earlier entry, so the cache holds
                            // the latest response.
                            productMap.put(productDetails.productId, productDetails)
                        }
                        val productDetails: ProductDetails? = productMap[VIP_PRODUCT_ID]
                        if (productDetails != null) {
                            // The free-trial flag update and the flush happen only when the
                            // product has subscription offers. If its offers are null, queued
                            // requests remain waiting.
                            productDetails.subscriptionOfferDetails?.let { offerDetailsList ->
                                //具有免费的资格
                                hasFreeVipOffer =
                                    offerDetailsList.any { isFreeTrialOffer(it) }
                                // 先处理可能已到来的待办
                                flushPendingPriceRequests()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "getVipPriceFroInit error", e)
            }
        }
    }
}
