/*
 * Supplies common request parameters: headerParams() reads one SessionState snapshot per call and
 * copies its five fields, while bodyParams() always returns an empty map.
 */
package com.lorrizo.request

class DefaultCommonParamsProvider(
    private val store: SessionStore
) : NetConfig.CommonParamsProvider {

    override fun headerParams(): Map<String, String> {
        val session = store.current()
        return buildMap {
            put("uid", session.uid)
            put("token", session.token)
            put("lang", session.nativeLang)
            put("version", session.versionName)
            put("timezone", session.timeZone)
        }
    }

    override fun bodyParams(): Map<String, Any> {
        return emptyMap()
    }
}
