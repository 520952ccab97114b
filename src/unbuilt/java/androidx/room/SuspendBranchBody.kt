/*
 * Runs one of several suspend tasks, chosen by taskKind, casting arg1 to arg3 and input to the
 * types that branch expects. Branch 0 matches invalidated table names against each registered
 * observer's names and notifies the observers that match. Branch 1 turns changes in the observed
 * state into ADD or REMOVE entries and applies them on a connection. The remaining branches
 * complete deferreds, forward flows and load data for screens. A mismatched argument for the
 * chosen kind fails with ClassCastException.
 */
package androidx.room

import com.lorrizo.helper.db.DbStore
import com.lorrizo.helper.utils.Logger
import com.lorrizo.request.data.ActiveListRequest
import com.lorrizo.request.data.ActivityItem
import com.lorrizo.request.data.TAList
import com.lorrizo.request.data.TranslateWordBody
import com.lorrizo.voca.model.manager.WordItemStoreManager
import com.lorrizo.voca.model.network.AppGraph
import com.lorrizo.voca.module.call.CallActivity
import com.lorrizo.voca.module.call.CallWordDetailSheet
import com.lorrizo.voca.module.guide.GuideActivity
import com.lorrizo.voca.module.progress.activities.ActivitiesVM
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext

// Holds several coroutine bodies; taskKind selects the one that run() executes.
class SuspendBranchBody(
   private val taskKind: Int,
   private val arg1: Any?,
   private val arg2: Any?,
   private val arg3: Any?,
 ) {

  @Suppress("UNCHECKED_CAST")
  @OptIn(InternalCoroutinesApi::class)
  suspend fun run(input: Any?): Any? {
    return when (taskKind) {
      1 -> {
        val connection = (input as o1_2)
        if (connection.d()) {
          return Unit
        }
        val database = (arg2 as a2_2)
        val state = database.h
        // state.e is held for the whole sync, so state.f stays true until the operations have run.
        // state.a guards only the snapshot of b, c and d.
        state.e.withLock {
          state.f = true
          // Per-table trigger changes since the last sync; null when nothing changed
          val operations: Array<a0_2>? = state.a.withLock {
            // d works as a dirty flag and is cleared here, so a repeat call with no new change
            // yields null.
            if (state.d) {
              state.d = false
              var changed = false
              val result = Array(state.b.size) { index ->
                val observed = state.b[index] > 0L
                // Example: b = [2, 0] and c = [false, true] give [ADD, REMOVE] and set c to [true,
                // false]. When every entry already matches, the result is null.
                if (observed != state.c[index]) {
                  state.c[index] = observed
                  changed = true
                  if (observed) a0_2.ADD else a0_2.REMOVE
                } else {
                  a0_2.NO_OP
                }
              }
              if (changed) result else null
            } else {
              null
            }
          }
          // finally resets f even when the connection call throws.
          try {
            if (!operations.isNullOrEmpty()) {
              connection.a(n1_2.IMMEDIATE, z1_2(operations, database, connection, null))
            }
          } finally {
            state.f = false
          }
        }
        Unit
      }
      2 -> {
        val scope = (input as CoroutineScope)
        val collector = (arg1 as FlowCollector<Any?>)
        val flow = (arg2 as ChannelFlow<Any?>)
        // Suspends until the channel produced in scope is closed, emitting every element it
        // receives.
        collector.emitAll(flow.produceImpl(scope))
      }
      3 -> {
        val holder = (arg1 as Ref.ObjectRef<Any?>)
        holder.element = (arg2 as o1.w_2).a()
        Unit
      }
      4 -> {
        val scope = (input as CoroutineScope)
        val deferred = (arg1 as CompletableDeferred<Any?>)
        val block = (arg2 as suspend (CoroutineScope) -> Any?)
        // runCatching captures a thrown exception, so the deferred completes exceptionally instead
        // of this coroutine failing.
        deferred.completeWith(runCatching { block(scope) })
        Unit
      }
      5 -> {
        val activity = (arg1 as CallActivity)
        // The stored flag is negated and written to the activity before startRealtime is called.
        val needsGuide = !DbStore.getBoolean("is_call_guided")
        activity.needsCallGuide = needsGuide
        activity._viewModel.setWaitingForGuide(activity.needsCallGuide)
        activity._viewModel.startRealtime(arg2 as TAList, activity.topicMode)
        Unit
      }
      6 -> {
        val sheet = (arg1 as CallWordDetailSheet)
        val saved = WordItemStoreManager.contains((arg2 as String))
        sheet.isSaved = saved
        sheet.updateSaveButton()
        Unit
      }
      7 -> {
        val sheet = (arg2 as CallWordDetailSheet)
        val word = (arg1 as String)
        // Any failure is logged and closes the sheet, and nothing is cached.
        val response = try {
          val api = AppGraph.api
          val body = TranslateWordBody(word)
          api.translateWord(body)
        } catch (e: Throwable) {
          Logger.e("CallWordDetail", "translate failed", e)
          sheet.dismissAllowingStateLoss()
          return Unit
        }
        val detail = response.data?.item
        if (detail == null) {
          sheet.dismissAllowingStateLoss()
          return Unit
        }
        // The cache is keyed by the requested word, while the saved check uses detail.word.
        CallWordDetailSheet.translateCache.put(word, detail)
        sheet.wordDetail = detail
        sheet.bindDetail(detail)
        sheet.checkSavedState(detail.word)
        sheet.showContent()
        Unit
      }
      8 -> {
        val context = (arg3 as CoroutineContext)
        // Suspends until the lambda finishes in the given context, then returns its result.
        withContext(context, SuspendBranchLambda(arg1 as u0_2, arg2 as a_2, null, 12))
      }
      0 -> {
        val tracker = (arg2 as x_2)
        // toSet drops exact duplicates but keeps letter case, so the matching below compares with
        // ignoreCase.
        val tables = (arg1 as Array<out String>).toSet()
        // Observers are notified only after this emit returns.
        tracker.h.emit(tables)
        val registry = tracker.b
        // The observers are copied under the lock and called outside it, so callbacks run without
        // holding registry.e.
        val observers = registry.e.withLock {
          registry.d.values.toList()
        }
        for (observer in observers) {
          if (observer.a !is v_2) {
            // Only the observer's own table names that occur among the invalidated tables
            val tableNames = observer.c
            val invalidated: Set<String> = when (tableNames.size) {
              0 -> emptySet()
              // With one name, the whole of observer.d is passed on any match. For example, tables
              // {"USER"} and names ["user"] give observer.d.
              1 -> if (tables.any { it.equals(tableNames[0], ignoreCase = true) }) observer.d else emptySet()
              else -> buildSet {
                for (table in tables) {
                  for (tableName in tableNames) {
                    if (tableName.equals(table, ignoreCase = true)) {
                      add(tableName)
                      break
                    }
                  }
                }
              }
            }
            if (invalidated.isNotEmpty()) {
              observer.a.a(invalidated)
            }
          }
        }
        Unit
      }
      9 -> {
        val scope = (input as CoroutineScope)
        val act = (arg2 as GuideActivity)
        // Both tasks start together. tryContinueAfterSplash runs only after both have finished,
        // and preloadFinished is set as soon as the preload ends.
        val preload = scope.async { SuspendTargetCall(act, 6).run() }
        val minSplash = scope.async(block = e5.j_2(2, null, 5))
        preload.await()
        act.preloadFinished = true
        minSplash.await()
        act.minSplashFinished = true
        act.tryContinueAfterSplash()
        Unit
      }
      else -> {
        // Any taskKind not listed above, negatives included, falls through to this branch.
        val viewModel = (arg2 as ActivitiesVM)
        // On success, the fetched page is appended to the current list and the returned cookie is
        // kept for the next request. Null data changes nothing.
        runCatching {
          val api = AppGraph.api
          val request = ActiveListRequest(viewModel.cookie)
          val data = api.getActiveList(request).data
          if (data != null) {
            viewModel.cookie = data.cookie
            viewModel.isEnd.value = data.isEnd == 1
            val current: List<ActivityItem>? = viewModel.activities.value
            val list = (current ?: emptyList()).toMutableList()
            list.addAll(data.list)
            viewModel.activities.value = list
          }
        }.onFailure {
          Logger.e("ActivitiesVM", "load activities failed", it)
          // A null list becomes empty. Otherwise the current list is assigned again.
          viewModel.activities.value = viewModel.activities.value.orEmpty()
        }
        // Runs after success, null data and failure alike.
        viewModel.isLoading.value = false
        Unit
      }
    }
  }
}
