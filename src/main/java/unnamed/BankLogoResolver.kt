package unnamed


/**
 * Finds a bank by its three-digit central-bank code, by an IBAN (whose characters 5 to 7 hold that
 * code) or by a card number (whose first six digits name the issuer), and gives its name and logo.
 */
object BankLogoResolver {

    enum class Bank(val code: String, val nameRes: Int, val logoRes: Int, val cardPrefixes: List<String>) {
        MARKAZI("010", R.string.markazi, R.drawable.markazi, listOf("636795")),
        SANAT_MADAN("011", R.string.sanat_madan, R.drawable.sanat_madan, listOf("627961")),
        MELLAT("012", R.string.mellat, R.drawable.mellat, listOf("610433", "991975")),
        REFAH("013", R.string.refah, R.drawable.refah, listOf("589463")),
        MASKAN("014", R.string.maskan, R.drawable.maskan, listOf("628023")),
        SEPAH("015", R.string.sepah, R.drawable.sepah, listOf("589210")),
        KESHAVARZI("016", R.string.keshavarzi, R.drawable.keshavarzi, listOf("603770", "639217")),
        MELLI("017", R.string.melli, R.drawable.melli, listOf("603799")),
        TEJARAT("018", R.string.tejarat, R.drawable.tejarat, listOf("627353", "585983")),
        SADERAT("019", R.string.saderat, R.drawable.saderat, listOf("603769")),
        TOSEE_SADERAT("020", R.string.tosee_saderat, R.drawable.tosee_saderat, listOf("627648", "207177")),
        POST_BANK("021", R.string.post_bank, R.drawable.post_bank, listOf("627760")),
        TOSEE_TAAVON("022", R.string.tosee_taavon, R.drawable.tosee_taavon, listOf("502908")),
        TOSEE("051", R.string.tosee, R.drawable.tosee, listOf("628157")),
        GHAVAMIN("052", R.string.ghavamin, R.drawable.ghavamin, listOf("639599")),
        KARAFARIN("053", R.string.karafarin, R.drawable.karafarin, listOf("627488", "502910")),
        PARSIAN("054", R.string.parsian, R.drawable.parsian, listOf("622106", "639194", "627884")),
        EGHTESAD_NOVIN("055", R.string.eghtesad_novin, R.drawable.eghtesad_novin, listOf("627412")),
        SAMAN("056", R.string.saman, R.drawable.saman, listOf("621986")),
        PASARGAD("057", R.string.pasargad, R.drawable.pasargad, listOf("502229", "639347")),
        SARMAYEH("058", R.string.sarmayeh, R.drawable.sarmayeh, listOf("639607")),
        SINA("059", R.string.sina, R.drawable.sina, listOf("639346")),
        MEHR_IRAN("060", R.string.mehr_iran, R.drawable.mehr_iran, listOf("606373")),
        SHAHR("061", R.string.shahr, R.drawable.shahr, listOf("502806", "504706")),
        AYANDEH("062", R.string.ayandeh, R.drawable.ayandeh, listOf("636214")),
        ANSAR("063", R.string.ansar, R.drawable.ansar, listOf("627381")),
        GARDESHGARI("064", R.string.gardeshgari, R.drawable.gardeshgari, listOf("505416")),
        HEKMAT("065", R.string.hekmat, R.drawable.hekmat, listOf("636949")),
        DEY("066", R.string.dey, R.drawable.dey, listOf("502938")),
        IRAN_ZAMIN("069", R.string.iran_zamin, R.drawable.iran_zamin, listOf("505785")),
        RESALAT("070", R.string.resalat, R.drawable.resalat, listOf("504172")),
        KOSAR("073", R.string.kosar, R.drawable.kosar, listOf("505801")),
        MELAL("075", R.string.melal, R.drawable.melal, listOf("606256")),
        KHAVARMIANEH("078", R.string.khavarmianeh, R.drawable.khavarmianeh, listOf("585947")),
        NOOR("080", R.string.noor, R.drawable.noor, listOf("507677"));

        fun getBankLogo(): Int = logoRes
    }

    /** Logo shown when the bank is not known. */
    private val DEFAULT_LOGO = R.drawable.ic_bank

    /**
     * "17", "017" and " 017 " all name the same bank; null, blank or unknown codes give null.
     */
    @JvmStatic
    fun findBankByCode(code: String?): Bank? {
        val digits = code?.trim()?.takeIf { it.isNotEmpty() && it.all(Char::isDigit) } ?: return null
        val padded = digits.padStart(3, '0')
        return Bank.values().firstOrNull { it.code == padded }
    }

    @JvmStatic
    fun getEnumByCode(code: String?): Bank? = findBankByCode(code)

    @JvmStatic
    fun findBankLogoByCode(code: String?): Bank? = findBankByCode(code)

    /**
     * An IBAN (IR + 24 digits, spaces allowed) gives the bank of its code; a 16-digit card number
     * the bank of its first six digits. Anything else gives null.
     */
    @JvmStatic
    fun findBankByNumber(number: String?): Bank? {
        val value = number?.replace(" ", "")?.replace("-", "")?.uppercase() ?: return null
        return when {
            value.startsWith("IR") && value.length >= 7 -> findBankByCode(value.substring(4, 7))
            value.length == 16 && value.all(Char::isDigit) ->
                Bank.values().firstOrNull { bank -> bank.cardPrefixes.any { value.startsWith(it) } }
            else -> null
        }
    }

    /** The logo of the bank with this code, or the general bank logo. */
    @JvmStatic
    fun getLogo(code: String?): Int = findBankByCode(code)?.logoRes ?: DEFAULT_LOGO

    @JvmStatic
    fun logoFor(code: String?): Int = getLogo(code)

    @JvmStatic
    fun resolve(code: String?): Int = getLogo(code)

    @JvmStatic
    fun resolveIcon(code: String?): Int = getLogo(code)
}
