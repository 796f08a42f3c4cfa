package favorites;

/**
 * FavoriteCinemas for the cinema detail screen, whose presenter takes FavoriteDetailEvent.
 */
public class FavoriteHelper {

    public static boolean isFavorite(String loyaltyCode) {
        return FavoriteCinemas.isFavorite(loyaltyCode);
    }

    public static boolean toggle(String loyaltyCode, boolean add) {
        return FavoriteCinemas.change(loyaltyCode, add, true);
    }
}
