/*
 * Builds LiveData streams that emit a loading state, run a suspending network call on the IO
 * dispatcher, tag results with a parent id through addForeignKey, then hand them to a save
 * callback. The first variant shows database rows as they change, so saved network data reaches
 * observers through the query. The second emits the network result itself.
 */
package com.lorlavik.android.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.lorlavik.android.models.local.SubOccasion
import com.lorlavik.android.models.local.product.Product
import kotlinx.coroutines.Dispatchers

fun <T, A> resultLiveData(databaseQuery: () -> LiveData<T>,
                          networkCall: suspend () -> DataResult<A>,
                          saveCallResult: suspend (A) -> Unit, foreignKey: Int = 0): LiveData<DataResult<T>>{
    return liveData(Dispatchers.IO) {
        emit(DataResult.loading())
        val source = databaseQuery.invoke().map {
            DataResult.success(it, "isLocal")
        }
        // Later database changes, including rows written by saveCallResult, arrive as success
        // values. The error emit below replaces this source, so updates stop after a failure.
        emitSource(source)

        val responseStatus = networkCall.invoke()
        if (responseStatus.status == DataResult.Status.SUCCESS) {
            addForeignKey(responseStatus, foreignKey)
            saveCallResult(responseStatus.data!!)
        }else if (responseStatus.status == DataResult.Status.ERROR) {
            emit(DataResult.error(responseStatus.message!!,  null, responseStatus.code))
        }
    }
}

fun <T> resultLiveData(
    networkCall: suspend () -> DataResult<T>,
    saveCallResult: suspend (T) -> Unit, foreignKey: Int = 0
): LiveData<DataResult<T>> = liveData(Dispatchers.IO) {
    emit(DataResult.loading())

    val responseStatus = networkCall.invoke()
    if (responseStatus.status == DataResult.Status.SUCCESS) {
        // A success with null data emits nothing after the loading state.
        responseStatus.data?.let {
            addForeignKey(responseStatus, foreignKey)
            saveCallResult(it)
            emit(responseStatus)
        }
    } else if (responseStatus.status == DataResult.Status.ERROR) {
        // Rebuilding the result through error drops any data and recomputes the network flag from
        // the code.
        emit(DataResult.error(responseStatus.message!!,  null, responseStatus.code))
    }
}

private fun <A> addForeignKey(responseStatus: DataResult<A>, foreignKey: Int) {
    // Zero, the default, leaves the data untouched, and a list's type is judged by its first
    // element only.
    if (foreignKey>0) {
        when(responseStatus.data) {
            is List<*> -> {

                if(responseStatus.data.isNotEmpty() && responseStatus.data[0] is SubOccasion) {

                    for (e in responseStatus.data) {
                        (e as SubOccasion).occasionId = foreignKey
                    }
                }else if(responseStatus.data.isNotEmpty() && responseStatus.data[0] is Product) {

                    for (e in responseStatus.data) {
                        (e as Product).socid = foreignKey
                    }
                }
            }
            is Product -> {
                responseStatus.data.socid = foreignKey
            }
        }
    }
}
