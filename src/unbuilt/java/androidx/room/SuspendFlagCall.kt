package androidx.room

import android.content.Intent
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity

class SuspendFlagCall {
    val callChain: Int
    val withAudio: Boolean
    val dbRef: Any
    val tables: Any

    /**
     * callChain 0 reuses withAudio for forceRemote and tables for dimensions.
     */
    constructor(database: u0_2, forceRemote: Boolean, dimensions: Array<String>) {
        this.callChain = 0
        this.dbRef = database
        this.withAudio = forceRemote
        this.tables = dimensions
    }

    /**
     * callChain 1 stores the activity in dbRef and the TAList in tables.
     */
    constructor(withAudio: Boolean, activity: CallActivity, checker: TAList) {
        this.callChain = 1
        this.dbRef = activity
        this.withAudio = withAudio
        this.tables = checker
    }

    suspend fun run() {
        when (callChain) {
            0 -> {
                val db = dbRef as u0_2
                // ClearTablesBody.run is passed as the body, together with false.
                db.connectionManager.f.G(false,
                    ClearTablesBody(db, withAudio, tables as Array<String>)::run)
            }
            else -> {
                val activity = dbRef as CallActivity
                // The guest flag is read again on every run.
                val isGuest = DbStore.getBoolean("is_guest")
                // Guests, or runs with withAudio set, go on to the audio permission check.
                // Everyone else is sent to the subscribe screen, marked as coming from the call
                // page.
                if (withAudio || isGuest) {
                    activity.ensureAudioPermissionThenStart(tables as TAList)
                } else {
                    val intent = Intent(activity, SubScribeActivity::class.java)
                    intent.putExtra("fromCallPage", true)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
