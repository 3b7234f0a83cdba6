/*
 * Shows the user's inbox in a RecyclerView with pull-to-refresh. Messages load on each onStart, on
 * each swipe refresh and on each MessageReceivedEvent from the EventBus. The fragment subscribes
 * to that bus only between onStart and onStop. Each load calls invokeHostAction and then passes
 * the fragment to MessageFetcher as its callback. onSuccess and onError both stop the refresh
 * spinner, update the list or the empty view, and call notifyHostIfViewReady. The empty view shows
 * a loading text first and switches to the no-message text on an empty result or on an error.
 */
package ir.dradevo.kilid.presentation.ui.fragment.drawer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.dradevo.kilid.common.domain.model.ResponseError
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.databinding.FragmentMessagesBinding
import ir.dradevo.kilid.model.Messages
import ir.dradevo.kilid.model.event.MessageReceivedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import unnamed.DepositOwnerCallback
import unnamed.DimenIds
import unnamed.LayoutIds
import unnamed.MessageFetcher
import unnamed.MessagesAdapter
import unnamed.SpaceItemDecoration
import unnamed.StringIds
import unnamed.viewBinding

class MessagesFragment : BaseFragment(LayoutIds.fragment_messages),
    SwipeRefreshLayout.OnRefreshListener,
    DepositOwnerCallback<Messages?> {

    private val binding by viewBinding(FragmentMessagesBinding::bind)

    /**
     * Guards the EventBus so that register and unregister each run once per start/stop cycle;
     * registering the same subscriber twice makes EventBus throw.
     */
    private var registered: Boolean = false

    private val messageFetcher: MessageFetcher by inject()

    private val eventBus: EventBus by inject()

    /**
     * Assigned in onViewCreated; showMessages uses it only after checking that the view still
     * exists.
     */
    private var adapter: MessagesAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(view, StringIds.messages)

        binding.swipeRefresh!!.setOnRefreshListener(this)

        adapter = MessagesAdapter()

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView!!.apply {
            // This loading text stays until a result or an error replaces the empty view's text.
            setEmptyView(binding.emptyLayout.emptyView, StringIds.loading_message)
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration.Builder(resources)
                    .setSpacingResId(DimenIds.default_margin)
                    .build()
            )
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@MessagesFragment.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        if (registered.not()) {
            eventBus.register(this)
            registered = true
        }
        // Loading on every onStart, not only on first creation, refreshes the list whenever the
        // user returns to the screen.
        loadMessages()
    }

    override fun onStop() {
        super.onStop()
        if (registered) {
            eventBus.unregister(this)
            registered = false
        }
    }

    override fun onRefresh() {
        loadMessages()
    }

    /** A push message arrived while the inbox is open: load it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageReceived(event: MessageReceivedEvent) {
        loadMessages()
    }

    private fun loadMessages() {
        invokeHostAction()
        messageFetcher.fetch(this)
    }

    private fun showMessages(result: Messages?) {
        // Fetch callbacks can arrive after the view is destroyed; returning early keeps binding
        // from being touched then.
        if (view == null) return
        binding.swipeRefresh!!.setRefreshing(false)
        adapter!!.setMessages(result?.messages)
        notifyHostIfViewReady()
        // Only a non-null result with an explicitly empty list switches the text. Example:
        // messages = [] shows no_message_found, while a null result or a null list leaves the
        // loading text.
        if (result != null && result.messages?.size == 0) {
            binding.recyclerView!!.setEmptyView(
                binding.emptyLayout.emptyView,
                StringIds.no_message_found
            )
        }
    }

    override fun onSuccess(result: Messages?) {
        showMessages(result)
    }

    /**
     * Passes the callback's error to handleError, which also accepts null and applies the same
     * view check.
     */
    override fun onError(error: ResponseError) = handleError(error)

    override fun handleError(error: ResponseError?) {
        if (view == null) return
        binding.swipeRefresh!!.setRefreshing(false)
        binding.recyclerView!!.setEmptyView(
            binding.emptyLayout.emptyView,
            StringIds.no_message_found
        )
        notifyHostIfViewReady()
    }
}
