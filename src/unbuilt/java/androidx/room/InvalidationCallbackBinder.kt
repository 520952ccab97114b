/*
 * Exposes a Binder whose only custom call, FIRST_CALL_TRANSACTION, carries a string array of table
 * names. a() passes that array to SuspendBranchBody branch 0, launched in g.d, so onTransact
 * returns before any observer runs.
 */
package androidx.room

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import kotlinx.coroutines.launch

class InvalidationCallbackBinder(@JvmField val g: x_2) :
    Binder(),
    h_2 {
    override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = h_2.a
        // Only user transaction codes are checked against the descriptor; INTERFACE_TRANSACTION
        // lies above this range and is answered below.
        if (code in 1..0xFFFFFF) {
            data.enforceInterface(descriptor)
        }
        if (code == INTERFACE_TRANSACTION) {
            reply!!.writeString(descriptor)
            return true
        }
        if (code == FIRST_CALL_TRANSACTION) {
            val arg0 = data.createStringArray()!!
            a(arg0)
            return true
        }
        return super.onTransact(code, data, reply, flags)
    }

    override fun a(tables: Array<out String>) {
        g.d.launch {
            SuspendBranchBody(0, tables, g, null).run(this)
        }
    }

    init {
        attachInterface(this, h_2.a)
    }
}
