/*
 * Groups the contracts that supply the base URL and the common header and body parameters for each
 * request.
 */
package com.lorrizo.request

class NetConfig {

    interface HostProvider {
        fun baseUrl(): String
    }

    /**
     * - bodyParams: 放到 POST Body(JSON 字段)里的“公共字段”。
     * - headerParams: 放到 HTTP Header 里的“公共字段”。
     */
    interface CommonParamsProvider {
        fun headerParams(): Map<String, Any>
        fun bodyParams(): Map<String, Any>
    }
}
