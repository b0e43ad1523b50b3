/*
 * Adds a reader session that ties an fc feature to the flow lifecycle: getListener builds a new
 * ExpressSession on each call, onAttach fetches the fc from the client, onReady calls o() on it,
 * onPause calls p() on it, and onPagingProcessors appends one fd to the list.
 */
package app.reader.ad.dislike

import app.novel.module.FlowListener
import app.novel.module.ListenerHolder
import com.bytedance.novel.proguard.fc
import com.bytedance.novel.proguard.fd
import com.bytedance.novel.proguard.gt
import com.bytedance.novel.proguard.qx

class ExpressPlugin : ListenerHolder() {
    override fun getListener(): FlowListener {
        return ExpressSession()
    }

    class ExpressSession : FlowListener() {

        /**
         * Stays null until onAttach runs, so the safe calls in onPause and onReady skip the
         * feature before attach.
         */
        private var pagingFeature: fc? = null

        override fun onAttach(client: gt) {
            super.onAttach(client)
            pagingFeature = client.a(fc::class.java)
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
            pagingProcessorList.add(fd())
        }

        override fun onReady() {
            super.onReady()
            pagingFeature?.o()
        }
    }
}
