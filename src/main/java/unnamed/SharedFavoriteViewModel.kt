package unnamed

import ir.dradevo.kilid.common.domain.model.FavoritesModel

/**
 * Hands the favorite card picked on the favorites screen back to the card info screen. Scoped to
 * the activity; the pick is kept (as Data) until the card info screen has used it and set null.
 */
class SharedFavoriteViewModel : BaseViewModel<ViewState, ViewEvent, UiAction>(ViewState.Idle) {

    fun setSelectedFavorite(favorite: FavoritesModel.Favorite?) = setState(favorite)

    fun setState(favorite: FavoritesModel.Favorite?) = updateState(ViewState.Data(favorite))
}
