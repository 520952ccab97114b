package androidx.room

import android.content.Intent
import com.lorrizo.helper.db.DbStore
import com.lorrizo.request.data.TAList
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.subscribe.SubScribeActivity

class SuspendFlagCall {
    val kind: Int
    val flag: Boolean
    val target: Any
    val argument: Any

    /**
     * kind 0 keeps hasForeignKeys in flag and tableNames in argument.
     */
    constructor(database: u0_2, hasForeignKeys: Boolean, tableNames: Array<String>) {
        this.kind = 0
        this.target = database
        this.flag = hasForeignKeys
        this.argument = tableNames
    }

    /**
     * kind 1 keeps withAudio in flag, the activity in target and the TAList in argument.
     */
    constructor(withAudio: Boolean, activity: CallActivity, checker: TAList) {
        this.kind = 1
        this.target = activity
        this.flag = withAudio
        this.argument = checker
    }

    suspend fun run() {
        when (kind) {
            0 -> {
                val db = target as u0_2
                // ClearTablesBody.run is passed as the body, together with false.
                db.connectionManager.f.G(false,
                    ClearTablesBody(db, flag, argument as Array<String>)::run)
            }
            else -> {
                val activity = target as CallActivity
                // The guest flag is read again on every run.
                val isGuest = DbStore.getBoolean("is_guest")
                // Guests, or runs with flag set, go on to the audio permission check.
                // Everyone else is sent to the subscribe screen, marked as coming from the call
                // page.
                if (flag || isGuest) {
                    activity.ensureAudioPermissionThenStart(argument as TAList)
                } else {
                    val intent = Intent(activity, SubScribeActivity::class.java)
                    intent.putExtra("fromCallPage", true)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
