/*
 * Adds a reader session that ties an fe feature to the flow lifecycle: getListener builds a new
 * NativeSession on each call, onAttach fetches the fe from the client, onReady calls o() on it,
 * onPause calls p() on it, and onPagingProcessors appends one ff to the list.
 */
package app.reader.ad.vfdislike

import app.novel.module.FlowListener
import app.novel.module.ListenerHolder
import com.bytedance.novel.proguard.fe
import com.bytedance.novel.proguard.ff
import com.bytedance.novel.proguard.gt
import com.bytedance.novel.proguard.qx

class NativePlugin : ListenerHolder() {

    override fun getListener(): FlowListener {
        return NativeSession()
    }

    class NativeSession : FlowListener() {

        /**
         * Stays null until onAttach runs, so the safe calls in onPause and onReady skip the
         * feature before attach.
         */
        private var pagingFeature: fe? = null

        override fun onAttach(client: gt) {
            super.onAttach(client)
            pagingFeature = client.a(fe::class.java)
        }

        override fun onPause() {
            super.onPause()
            pagingFeature?.p()
        }

        override fun onResume() {
            super.onResume()
        }

        override fun onPagingProcessors(pagingProcessorList: ArrayList<qx>) {
            super.onPagingProcessors(pagingProcessorList)
            pagingProcessorList.add(ff())
        }

        override fun onReady() {
            super.onReady()
            pagingFeature?.o()
        }
    }
}
