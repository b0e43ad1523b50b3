/*
 * Base for reader flow callbacks. Every hook has an empty default body, so a subclass overrides
 * only the events it needs.
 */
package app.novel.module

import com.bytedance.novel.proguard.gt
import com.bytedance.novel.proguard.qf
import com.bytedance.novel.proguard.qx
import com.dragon.reader.lib.c_2.a_2
import org.json.JSONObject

abstract class FlowListener {

    open fun onReady() {

    }

    open fun onAttach(client: gt) {

    }

    open fun onPageChange(current: qf?, client: a_2?) {

    }

    /**
     * When PageFlowController dispatches this, oldChapterId is empty on the first chapter seen.
     */
    open fun onChapterChange(currentData: qf, oldChapterId: String, client: a_2?) {

    }

    open fun onPagingProcessors(pagingProcessorList: ArrayList<qx>) {

    }

    open fun onConfigChange(config: JSONObject) {

    }

    open fun onPause() {

    }

    open fun onResume() {

    }

}
