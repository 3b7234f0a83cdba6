/*
 * Shows the user's favorite deposits in a filterable list. A tapped deposit number, or a phone
 * number picked from contacts, goes back to the caller as a fragment result under the request key
 * and result key name taken from the navigation arguments, and the fragment then pops itself off
 * the back stack. Add and edit go through AddFavoriteDepositBottomSheet, and delete goes through a
 * confirmation dialog. A reload is started by emitting a refresh event, and two view model flows
 * drive the list and the delete outcome. The keyboard watcher is created in onViewCreated,
 * attached in onResume and detached in onPause.
 */
package ir.dradevo.kilid.presentation.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import ir.dradevo.kilid.R
import ir.dradevo.kilid.app.AppConfig
import ir.dradevo.kilid.common.view.base.BaseFragment
import ir.dradevo.kilid.common.view.customview.SearchBar
import ir.dradevo.kilid.databinding.FragmentFavoriteDepositBinding
import ir.dradevo.kilid.model.Favorite
import ir.dradevo.kilid.model.FavoriteList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DialogQuestion
import unnamed.FavoriteDepositAdapter
import unnamed.FavoriteDepositArgsViewModel
import unnamed.FavoriteDepositViewModel
import unnamed.SpaceItemDecoration
import unnamed.ViewState
import unnamed.hideKeyboard
import unnamed.show
import unnamed.showDialog
import unnamed.viewBinding

/**
 * Acts as the adapter's item callback and the search bar's listener, so list taps and typed text
 * both come back into this class.
 */
class FavoriteDepositFragment : BaseFragment(R.layout.fragment_favorite_deposit),
    FavoriteDepositAdapter.FavoriteDepositListener, SearchBar.SearchListener {

    private val binding by viewBinding(FragmentFavoriteDepositBinding::bind)
    private val adapter = FavoriteDepositAdapter(this)
    private val viewModel by viewModel<FavoriteDepositViewModel>()
    private val argsViewModel: FavoriteDepositArgsViewModel by navArgs()
    /**
     * Passed to every adapter.submit call together with the new list.
     */
    private var query: String? = null
    private var keyboardOpen = false
    private var internalRequestKey: String = ""
    private var internalResultKeyName: String = ""
    private var showContactButton: Boolean = true
    /**
     * Lazy, so the search field is looked up in the fragment's view on first use and the same
     * instance is reused afterwards.
     */
    val searchEditText by lazy { requireView().findViewById<EditText>(R.id.search_text) }

    companion object {
        private const val ARG_RESULT_KEY = "REQUEST_KEY"
        private const val ARG_RESULTVALUE = "RESULT_VALUE"
        private const val ARG_SHOW_CONTACT = "SHOW_CONTACT"
        private const val ARG_CLICKABLE = "CLICKABLE"

        /**
         * Builds a fragment whose arguments bundle holds the four values under the constant keys
         * above.
         */
        fun newInstance(
            resultValue: String,
            requestKey: String,
            clickable: Boolean,
            visibleContact: Boolean
        ): FavoriteDepositFragment {
            val fragment = FavoriteDepositFragment()
            val args = bundleOf(
                ARG_SHOW_CONTACT to visibleContact,
                ARG_RESULTVALUE to resultValue,
                ARG_RESULT_KEY to requestKey,
                ARG_CLICKABLE to clickable
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created; the
     * activity result is routed to handleContactResult.
     */
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleContactResult)


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves this screen open. A missing intent or
     * number is sent as an empty string, and the screen still closes.
     */
    private fun handleContactResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val number = result.data?.let { getContactNumber(it) } ?: ""
            setFragmentResult(internalRequestKey, bundleOf(internalResultKeyName to number))
            findNavController().popBackStack()
        }
    }

    /**
     * Defaults to true until onCreate copies the navigation argument into it.
     */
    private var clickable: Boolean = true

    /**
     * Copies the arguments into fields once, before onViewCreated, because setupViews and the
     * result callbacks read these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        internalRequestKey = argsViewModel.requestKey
        internalResultKeyName = argsViewModel.resultKeyName
        showContactButton = argsViewModel.showContact
        clickable = argsViewModel.clickable
    }

    /**
     * The order matters: setupViews sets listenerAttached before it is checked below, and the
     * listener must be created here before onResume adds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitleRes(view, R.string.favorite_deposits_title)
        requireBaseActivity().setSupportActionBar(binding.toolbar)
        requireBaseActivity().supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setupViews()
        setupRecycler()
        setupSearchView()
        setupListeners()
        observeViewModel()
        loadDeposits()
        // When the flag is false the lateinit listener is never set, so onResume and onPause skip
        // it under the same flag.
        if (listenerAttached) {
            registerKeyboardListener()
        }
        // Registered on the parent fragment manager with the view lifecycle owner, so it receives
        // results from sheets shown through parentFragmentManager and stops listening when the
        // view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "EVENT_LISTENER",
            viewLifecycleOwner,
        ) { _, bundle ->
            onResultReceived(bundle)
        }
    }

    private fun setupRecycler() = binding.recycler.apply {
        layoutManager = LinearLayoutManager(this@FavoriteDepositFragment.context)
        val dividerItemDecoration =
            SpaceItemDecoration.Builder(resources).setSpacingResId(R.dimen.default_margin).build()
        addItemDecoration(dividerItemDecoration)
        adapter = this@FavoriteDepositFragment.adapter
        // The empty view with the no-deposit text is shown when the adapter holds no items.
        setEmptyView(binding.emptyView.root, R.string.no_deposit_found)
    }

    private fun setupSearchView() = with(binding) {
        // The lookup can return null, so styling is applied only if the inner text field exists.
        val searchText: TextView? = searchBar.findViewById<EditText>(R.id.search_src_text)
        searchText?.let {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            it.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.search_hint_color))
            it.setHint(R.string.search)
        }
    }

    private fun setupViews() = with(binding) {
        hideKeyboard(view)
        setHasOptionsMenu(true)
        searchBar.setSearchInterface(this@FavoriteDepositFragment)
        // The first visibility pass; the check below can still hide the button when the favorite
        // module is disabled.
        btnContact.visibility = if (showContactButton) View.VISIBLE else View.GONE
        if (!AppConfig.getInstance().isSearchEnabled()) {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            backButton.visibility = View.INVISIBLE
        }
        // The keyboard watcher is enabled only when both the module flag and the contact button
        // are on, because it exists only to move that button.
        if (AppConfig.isFavoriteModuleEnabled() && showContactButton) {
            listenerAttached = true
        } else {
            btnContact.visibility = View.GONE
        }

    }

    private var listenerAttached: Boolean = false
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onResume() {
        super.onResume()
        if (listenerAttached) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    private fun registerKeyboardListener() {
        listener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }
    }

    /**
     * Compares the window height with the bottom of the visible frame. With a root height of 2000
     * and a visible bottom of 1400, the difference is 600, which is above 300 (15%), so the
     * keyboard counts as open. A bottom of 1950 gives 50, so it counts as closed.
     */
    private fun checkKeyboardVisibility() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val heightDiff = binding.root.rootView.height - r.bottom
        if (heightDiff > 0.15 * binding.root.rootView.height) {
            // Global layout fires often, so the callback runs only when the open or closed state
            // actually changes.
            if (!keyboardOpen) {
                keyboardOpen = true
                onKeyboardStateChanged(true)
            }
        } else if (keyboardOpen) {
            keyboardOpen = false
            onKeyboardStateChanged(false)
        }
    }

    override fun onPause() {
        super.onPause()
        if (listenerAttached) {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    //slide the contact button when the keyboard opens or closes
    private fun onKeyboardStateChanged(open: Boolean) = with(binding) {
        val contactButton = btnContact
        if (open) {
            if (searchEditText.hasFocus()) {
                contactButton.animate().translationX(-5f).setDuration(200)
                    .withEndAction { updateContactButton(contactButton, open) }
                    .setInterpolator(DecelerateInterpolator())
            }
        } else {
            searchEditText.clearFocus()
            contactButton.visibility = if (open || !showContactButton) View.GONE else View.VISIBLE
            contactButton.animate().translationX(5f).setDuration(200)
                .setInterpolator(DecelerateInterpolator())
        }
    }

    //show or hide of ShapeableImageView
    private fun updateContactButton(contactButton: ShapeableImageView, open: Boolean) {
        // Hidden while the keyboard is open or when contact picking is disabled by the arguments.
        contactButton.visibility = if (open || !showContactButton) View.GONE else View.VISIBLE
    }

    private fun setupListeners() {
        // Passing null to the sheet opens it for a new entry, whereas onEdit passes the existing
        // favorite.
        binding.backButton.setOnClickListener { showAddDialog(it) }
        with(binding.btnContact) {
            shapeAppearanceModel =
                shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.shapeable_imageview_corner_radius))
                    .build()
            setOnClickListener { pickContact(it) }
        }
    }

    private fun showAddDialog(it: View) {
        AddFavoriteDepositBottomSheet.newInstance(null).show(parentFragmentManager, null)
    }


    private fun pickContact(it: View) {
        // The picker is limited to phone-number contacts, so the returned URI points at a phone
        // row whose NUMBER column can be queried.
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        }
        val chooser = Intent.createChooser(intent, "GET_CONTACT_NUMBER")
        contactPickerLauncher.launch(chooser)
    }

    /**
     * Returns null when the intent has no URI or the query yields no cursor. Otherwise it reads
     * the first row and keeps only digits and plus signs, so "+1 (555) 010-2000" becomes
     * "+15550102000".
     */
    private fun getContactNumber(data: Intent): String? {
        val contactUri = data.data ?: return null
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)

        requireContext().contentResolver.query(contactUri, projection, null, null, null)?.let { cursor ->
            cursor.moveToFirst()
            val phoneNumber =
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            return phoneNumber.replace(Regex("[^0-9+]"), "").also { cursor.close() }
        }

        return null
    }

    override fun onDelete(favorite: Favorite?) {
        DialogQuestion(
            messageRes = R.string.are_you_sure_to_delete_favorite_deposit,
            onYesResponse = { onDepositDeleteConfirmed(favorite) },
        ).showDialog(parentFragmentManager)
    }

    override fun onEdit(favorite: Favorite?) {
        AddFavoriteDepositBottomSheet.newInstance(favorite).show(parentFragmentManager, null)
    }

    /**
     * Nothing happens when the favorite or its number is null; otherwise the number is handed to
     * searchDeposit.
     */
    private fun onDepositDeleteConfirmed(favorite: Favorite?) {
        favorite?.number?.let { searchDeposit(it) }
    }

    /**
     * The wait dialog shown here is hidden by the depositState collector once the call reports a
     * result.
     */
    private fun searchDeposit(searchNumber: String) {
        showWaitDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.search(searchNumber)
        }
    }

    /**
     * An int of 0 under "msg" means no message; any other value is shown as a string resource. The
     * list is reloaded in every case so changes from the sheet appear.
     */
    private fun onResultReceived(bundle: Bundle) {
        val message = bundle.getInt("msg", 0)
        if (message != 0) {
            showSuccessMessage(message)
        }
        loadDeposits()
    }

    override fun onClear() {
    }

    override fun onFilterClick(view: View) {
    }

    /**
     * Filtering happens inside the adapter on the data it already holds, so no reload is
     * requested.
     */
    override fun onTextChanged(query: String?) {
        adapter.submitFilter(query.toString())
    }

    override fun onSubmit(query: String) {
        adapter.submitFilter(query)
    }

    override fun onFavoriteSelected(favoriteDeposit: Favorite?) {
        // When selection is disabled, taps are ignored and the screen stays open. A null favorite
        // sends a null number.
        if (clickable) {
            setFragmentResult(internalRequestKey, bundleOf(internalResultKeyName to favoriteDeposit?.number))
            findNavController().popBackStack()
        }
    }

    /**
     * Asks the view model to reload the list of favorite deposits.
     * */
    private fun loadDeposits() {
        // Emitting suspends, so it runs in a view-scoped coroutine. The new list arrives through
        // the favoritesState collector, which hides the dialog.
        showWaitDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshDeposits.emit(FavoriteDepositEvent.RefreshRequest)
        }
    }

    private fun observeViewModel() {
        // Both flows are collected at the same time in child coroutines and are cancelled together
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.favoritesState().collect { state ->
                    hideWaitDialog()
                    when (state) {
                        is ViewState.Success<*> -> {
                            hideWaitDialog()
                            (state.data as? FavoriteList)?.favorites?.let {
                                if (it.isEmpty()) {
                                    adapter.submit(query, emptyList())
                                } else {
                                    adapter.submit(query, it)
                                }
                            } ?: adapter.submit(query, emptyList())
                        }

                        else -> {
                            // The other states are delegated with callbacks that show and hide the
                            // wait dialog.
                            handleUnsuccessfulViewStates(state, { showWaitDialog() }) {
                                hideWaitDialog()
                            }
                        }
                    }
                }
            }


            launch {
                // A success here is the outcome of the call started by searchDeposit, so the list
                // is reloaded and the deleted message is shown.
                viewModel.depositState().collect { state ->
                    if (state is ViewState.Success<*>) {
                        hideWaitDialog()
                        loadDeposits()
                        showSuccessMessage(R.string.depositDeletedSuccessfully)
                    } else if (state is ViewState.Error) {
                        hideWaitDialog()
                        showErrorMessage(message = state.message)
                    } else if (state !is ViewState.Loading) {
                        hideWaitDialog()
                    }
                }
            }
        }
    }

}
