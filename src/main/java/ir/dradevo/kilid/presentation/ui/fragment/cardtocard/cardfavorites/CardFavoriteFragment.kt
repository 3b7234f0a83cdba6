/*
 * Shows the user's saved favorite cards in a Compose screen hosted by a fragment, where they can
 * be filtered, picked or deleted. Favorites arrive through bankViewModel: onCreateView registers
 * observerViewState and observerViewEvent, a state update writes favoritesState and loaded, and
 * FavoriteScreen recomposes from those two values. Tapping a card stores it in the activity-scoped
 * SharedFavoriteViewModel and pops back. Tapping delete opens a yes/no dialog, and yes dispatches
 * a delete action. Every ViewEvent.Success dispatches a fresh fetch of favorites, so the list is
 * re-requested whenever a success event arrives.
 */
package ir.dradevo.kilid.presentation.ui.fragment.cardtocard.cardfavorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ir.dradevo.kilid.common.domain.model.FavoritesModel
import ir.dradevo.kilid.common.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppColors
import unnamed.AppTheme
import unnamed.CustomTopBar
import unnamed.BankViewModel
import unnamed.CardToCardAction
import unnamed.Color2
import unnamed.DialogModel
import unnamed.DialogQuestion
import unnamed.DrawableRes
import unnamed.StringIds
import unnamed.ViewEvent
import unnamed.SharedFavoriteViewModel
import unnamed.ViewState
import unnamed.searchFieldColors

class CardFavoriteFragment : BaseFragment() {

    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity and is shared
     * with other fragments of that activity; this is how the chosen favorite outlives this
     * fragment after it pops.
     */
    val viewModel: SharedFavoriteViewModel by activityViewModels()
    /**
     * Obtained through Koin's viewModel, so it is scoped to this fragment; it serves the fetch and
     * delete actions and also resolves bank logos for each row.
     */
    val bankViewModel: BankViewModel by viewModel()

    /**
     * Compose state, so assigning a new list from observerViewState recomposes FavoriteScreen;
     * entries may be null, and every consumer below handles null.
     */
    private var favoritesState = mutableStateOf<List<FavoritesModel.Favorite?>>(ArrayList())
    /**
     * Stays false until the first successful load, so the empty-list message is not shown while
     * the data has not yet arrived.
     */
    private val loaded = mutableStateOf(false)

    // -------------------- STATES --------------------

    private fun observerViewState(state: ViewState) {
        // Success data is cast to FavoritesModel?; if it is null the let block is skipped, leaving
        // both the list and the loaded flag unchanged. All other states fall through to the empty
        // branch.
        when (state) {
            is ViewState.Loading -> showWaitDialog()
            is ViewState.HideLoading -> hideWaitDialog()
            is ViewState.Success<*> -> (state.data as FavoritesModel?)?.let {
                favoritesState.value = it.favorites
                loaded.value = true
            }

            else -> {}
        }
    }

    /**
     * A success event of any kind dispatches GetCardFavoritesAction again, so the screen refetches
     * rather than editing its local list. Error events go to the base fragment's message display.
     */
    private fun observerViewEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Success -> bankViewModel.dispatch(CardToCardAction.GetCardFavoritesAction.INSTANCE)
            is ViewEvent.Error -> showErrorMessage(event)
            else -> {}
        }
    }

    // -------------------- NAVIGATION --------------------

    private fun onFavoriteSelected(favorite: FavoritesModel.Favorite?) {
        // Spaces in the pan become dashes before the favorite is passed on
        viewModel.setSelectedFavorite(favorite?.run { copy(pan = pan?.replace(" ", "-")) })
        // Pops without passing a result, so the selection is left only in the activity-scoped view
        // model. For example, a pan of "6037 9912 3456" is stored as "6037-9912-3456".
        findNavController().popBackStack()
    }

    // -------------------- ITEM --------------------

    @Composable
    fun CardItem(modifier: Modifier, favorite: FavoritesModel.Favorite?) {
        // The whole card is clickable and selects the favorite. The delete IconButton inside the
        // card handles its own click.
        Card(
            modifier = modifier
                .clickable { onFavoriteSelected(favorite) }
                .padding(8.dp)
                .shadow(8.dp, RoundedCornerShape(10.dp), clip = false),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // Uses the modifier parameter, not the card's chained modifier, so the click, padding
            // and shadow are not applied a second time to the inner layout.
            Column(modifier = modifier.padding(start = 12.dp, top = 12.dp)) {
                Row {
                    Text(
                        text = favorite?.title.orEmpty(),
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        style = TextStyle(
                            color = colorResource(AppColors.meshki),
                            fontFamily = MaterialTheme.typography.titleMedium.fontFamily,
                            textAlign = TextAlign.Start
                        )
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Each row has the logo, then the pan taking the remaining width, then the delete
                // button.
                Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                    // A null favorite or a null bankCode passes an empty string to getBankLogo.
                    Image(
                        painter = painterResource(bankViewModel.getBankLogo(favorite?.bankCode.orEmpty())),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                    // weight(1f) makes the pan take whatever width the 20dp logo and the icon
                    // button leave. Ltr text direction keeps the digits in reading order inside
                    // the screen's forced RTL layout.
                    Text(
                        text = favorite?.pan.orEmpty(),
                        modifier = modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(start = 5.dp, top = 5.dp, end = 5.dp)
                            .align(Alignment.CenterVertically),
                        style = TextStyle(
                            color = colorResource(AppColors.secondary_text_color),
                            fontSize = 12.sp,
                            fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                            textAlign = TextAlign.End,
                            textDirection = TextDirection.Ltr
                        )
                    )
                    // Deletion is never immediate: the dialog's yes response is the only path to
                    // deleteFavorite.
                    IconButton(onClick = { showDeleteConfirm(favorite) }) {
                        Icon(
                            painter = painterResource(DrawableRes.ic_delete),
                            contentDescription = "delete",
                            modifier = modifier.size(20.dp),
                            tint = colorResource(Color2.primary_color)
                        )
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown on parentFragmentManager with only a yes callback; declining does
     * nothing.
     */
    private fun showDeleteConfirm(favorite: FavoritesModel.Favorite?) {
        DialogModel.showDialog(
            DialogQuestion(
                messageRes = StringIds.are_you_sure_to_delete_favorite_card,
                onYesResponse = { deleteFavorite(favorite) }
            ),
            parentFragmentManager
        )
    }

    /**
     * Sends only the favorite's id; a null favorite yields a null id in the request. The list is
     * not changed locally, and any refresh comes from the success-event path.
     */
    private fun deleteFavorite(favorite: FavoritesModel.Favorite?) {
        bankViewModel.dispatch(
            CardToCardAction.DeleteCardFavoritesAction(
                DeleteBody(favorite?.id)
            )
        )
    }

    // -------------------- SCREEN --------------------

    @Composable
    fun FavoriteScreen(
        cards: List<FavoritesModel.Favorite?>
    ) {
        // The top bar's back action pops without setting a selected favorite.
        Scaffold(
            topBar = {
                CustomTopBar(
                    title = "کارت\u200cهای پر کاربرد",
                    onBack = { findNavController().popBackStack() },
                    actions = {}
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(colorResource(AppColors.grey_background))
            ) {
                // Forces right-to-left layout for the search bar and list whatever the device
                // locale is, and sets the selection handle and highlight colors for the text
                // field.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Rtl,
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = colorResource(Color2.primary_color),
                        backgroundColor = colorResource(Color2.accent_color)
                    )
                ) {
                    // Held with remember, so the query survives recomposition but is reset when
                    // this composition is disposed, for example when the view is recreated.
                    val searchQuery = remember { mutableStateOf("") }
                    // The match is case-insensitive on the title only. An empty query is contained
                    // in every string, so all entries with a non-null title are shown. Null
                    // favorites and favorites with a null title are dropped even when nothing has
                    // been typed. Example: query "Ab" becomes "ab", and the title "Tab" becomes
                    // "tab", which contains it, so that card is kept.
                    val filteredCards = cards.filter {
                        it?.title?.lowercase()?.contains(searchQuery.value.lowercase()) == true
                    }

                    Column {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                        ) {
                            SearchBar(
                                searchQuery = searchQuery,
                                onSearchQueryChanged = { searchQuery.value = it }
                            )
                        }

                        // -------- empty / list --------
                        if (loaded.value && filteredCards.isEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(DrawableRes.empty_list),
                                    contentDescription = "Background",
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(136.dp)
                                )
                                Text(
                                    text = "اطلاعاتی برای نمایش وجود ندارد",
                                    style = TextStyle(
                                        color = Color.DarkGray,
                                        fontSize = 16.sp,
                                        fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        } else {
                            // Rows are passed a plain Modifier, so each card adds only its own
                            // click, padding and shadow.
                            LazyColumn(modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp)) {
                                items(filteredCards) { favorite ->
                                    CardItem(modifier = Modifier, favorite = favorite)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // -------------------- SEARCH --------------------

    @Composable
    fun SearchBar(
        searchQuery: MutableState<String>,
        onSearchQueryChanged: (String) -> Unit
    ) {
        // Typing goes through onSearchQueryChanged, but the clear button writes searchQuery
        // directly. Here both update the same state, so either way FavoriteScreen refilters on the
        // next recomposition.
        TextField(
            value = searchQuery.value,
            onValueChange = onSearchQueryChanged,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.White, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(AppColors.background)),
            textStyle = TextStyle(
                fontFamily = MaterialTheme.typography.bodyMedium.fontFamily,
                textAlign = TextAlign.Start,
                textDirection = TextDirection.Rtl
            ),
            placeholder = { Text(text = "جستجو") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            trailingIcon = {
                IconButton(onClick = { searchQuery.value = "" }) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            },
            singleLine = true,
            maxLines = 1,
            colors = searchFieldColors()
        )
    }

    /**
     * The observers are registered against viewLifecycleOwner before the view is returned, so
     * updates stop when the view is destroyed and are registered again when it is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bankViewModel.observe(viewLifecycleOwner, ::observerViewState, ::observerViewEvent)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Sample favorites; the list is built but not shown
                    listOf(
                        FavoritesModel.Favorite("بانک شهر", "061", 25, "5047-06**-****-5701", "سارا کریمی"),
                        FavoritesModel.Favorite("بانک شهر", "061", 26, "5047-06**-****-5701", "سارا کریمی"),
                        FavoritesModel.Favorite("بانک شهر", "061", 27, "5047-06**-****-5701", "سارا کریمی")
                    )
                    // Reads favoritesState.value inside setContent, which subscribes this
                    // composition to it, so each list written by observerViewState redraws the
                    // screen.
                    FavoriteScreen(favoritesState.value)
                }
            }
        }
    }
}
