/*
 * Shows a paged list of sports records, filtered by the host activity's extras, in one Groupie
 * adapter. onCreateView reads the extras, hooks a scroll listener and sends each view model state
 * to render, then picks a source. For server records, loadPage sets loading and requestedPage, and
 * render clears loading, commits requestedPage to pageNum and puts the state's reportList into the
 * adapter. For phone records, startEngine must run before the list is asked for, because it is
 * what sets the view model's sportsMethodChannel. The engine belongs to this fragment and is
 * destroyed in onDestroy.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sports.SportsRecordListState
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.phone.data.model.request.SportsRecordListRequest
import com.talteno.phone.databinding.RecyclerListBinding
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The record list of the host's extras (start_time, end_time, sport_mode): the server's records a
 * page at a time, the next page asked for when the last row scrolls into view, until all of them
 * are shown. With is_local 1 it lists the records kept on the phone, read over the sports channel
 * of a Flutter engine running the "sports" entry point.
 */
@AndroidEntryPoint
class BleSportsRecordListFragment : BleSportsRecordListFragmentHiltBase() {
    private lateinit var binding: RecyclerListBinding
    private val viewModel: SportsRecordListViewModel by viewModels()
    private val adapter = GroupieAdapter()
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var sportMode: String? = null
    private var isLocal = 0
    /**
     * pageNum is the last page that was rendered, and requestedPage is the page still in flight;
     * if a request fails, pageNum does not move, so the next scroll asks for the same page again.
     */
    private var pageNum = 1
    private var requestedPage = 1
    /**
     * Until the first response, total stays 0, so loadNextPage sees itemCount 0 >= 0 and asks for
     * nothing.
     */
    private var total = 0
    /**
     * loading keeps repeated scroll events at the bottom of the list from sending duplicate
     * requests while a page is on its way.
     */
    private var loading = false
    private var engine: FlutterEngine? = null

    companion object {
        /**
         * Page n covers rows (n-1)*20+1 to n*20; page 3, for example, is rows 41 to 60.
         */
        const val PAGE_SIZE = 20
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        // If an extra is missing, or is stored as something other than a Long, the field stays
        // null and is sent as null in the request.
        activity?.intent?.extras?.let {
            startTime = it.get("start_time") as? Long
            endTime = it.get("end_time") as? Long
            sportMode = it.getString("sport_mode")
            isLocal = it.getInt("is_local", 0)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is in view; this fires on
                // every such scroll, and loadNextPage's guards filter the repeats.
                if (!recyclerView.canScrollVertically(1)) loadNextPage()
            }
        })
        viewModel.observe(viewLifecycleOwner, state = ::render)
        // The engine starts first so that getLocalSportsRecordList finds the channel already set
        // on the view model.
        if (isLocal == 1) {
            startEngine()
            viewModel.getLocalSportsRecordList()
        } else {
            viewModel.clearData()
            loadPage(1)
        }
        return binding.root
    }

    private fun render(state: SportsRecordListState) {
        if (state.eventType == SportsRecordListState.EventType.UNSET) {
            // The page failed to load; the next scroll to the end asks for it again.
            loading = false
            return
        }
        // A state with no recordData or no reportList returns before loading is cleared, so no
        // further page is asked for until a later state clears it.
        val data = state.recordData ?: return
        val records = data.reportList ?: return
        // If the server leaves out total, the rows received count as the total; 20 rows with no
        // total give total 20, and paging stops there.
        total = data.total ?: records.size
        loading = false
        pageNum = requestedPage
        // update replaces all rows with the state's reportList, so itemCount is exactly that
        // list's size.
        adapter.update(records.map { BleItemSportsRecord(requireContext(), it, viewModel, isLocal) })
    }

    private fun loadPage(page: Int) {
        loading = true
        requestedPage = page
        viewModel.getSportsRecordList(
            SportsRecordListRequest(
                pageNum = page,
                pageSize = PAGE_SIZE,
                sportMode = sportMode,
                startTime = startTime,
                endTime = endTime,
            )
        )
    }

    private fun loadNextPage() {
        // With total 45 and 40 rows shown, page pageNum + 1 = 3 is asked for; once 45 rows are
        // shown, no more pages are requested.
        if (loading || isLocal == 1 || adapter.itemCount >= total) return
        loadPage(pageNum + 1)
    }

    private fun startEngine() {
        // A running engine is destroyed before a new one replaces it, so the fragment never holds
        // two.
        this.engine?.destroy()
        val engine = FlutterEngine(requireContext())
        this.engine = engine
        // Plugins are registered on the engine before the "sports" entry point starts running.
        LwkPluginRegistrant.registerWith(engine, requireActivity())
        val loader = FlutterInjector.instance().flutterLoader()
        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint(loader.findAppBundlePath(), "sports"))
        // The channel sits on this engine's binary messenger, so the view model's local calls
        // reach the Dart code that was just started.
        viewModel.sportsMethodChannel = SportsMethodChannel(requireActivity(), null, engine.dartExecutor.binaryMessenger)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference means startEngine will not destroy this engine a second time.
        engine?.destroy()
        engine = null
    }
}
