/*
 * Runs the account tab: a collapsing header whose toolbar title appears only when the header is
 * fully collapsed, above a scrolling menu whose cells depend on whether a user is signed in. On
 * each resume the current user is read from AuthViewModel. The fragment then draws either the
 * signed-in block with the full menu or the sign-in prompt with a short menu, and then sets up the
 * remote-config chat button. Every menu tap goes through onClickItem, which maps an item value to
 * a title and link and then opens a web view, a child fragment, a browser, the mail app, a review
 * prompt or the logout dialog. Child screens replace account_layout through childFragmentManager
 * and are pushed on the back stack.
 */
package com.lorlavik.android.ui.account

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.batch.android.Batch
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.AppReview
import com.lorlavik.android.Constants.Companion.ACCOUNT_MENU_ITEM
import com.lorlavik.android.Constants.Companion.URL_ACCOUNT
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.databinding.FragmentAccountBinding
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.account.ordersHistory.OrdersHistoryFragment
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.Environment
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.FirebaseRemoteConfigUtils
import com.lorlavik.android.utils.firebaseRemoteConfig.models.ChatConfig
import com.lorlavik.android.utils.firebaseRemoteConfig.models.LorlavikPlusBannerInfo
import com.lorlavik.android.utils.makeStyle
import com.lorlavik.android.utils.toTypeface
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.StudioViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : Fragment() {
    /**
     * Cached user, refreshed in onViewCreated, onResume and logout. Null selects the signed-out
     * layout; the value is also passed to child screens and used to build the chat URL.
     */
    var user: User? = null
    /**
     * Records whether the collapsed title is set, so the offset listener blanks the toolbar text
     * once per expand rather than on every scroll event.
     */
    var isShow: Boolean = true
    /**
     * Total scroll range of the app bar, where -1 means not yet measured; the offset listener
     * fills it in on its next call.
     */
    var scrollRange = -1

    private val authViewModel by viewModel<AuthViewModel>()
    private val studioViewModel by viewModel<StudioViewModel>()
    private val favoritesViewModel by viewModel<FavoritesViewModel>()
    private val productsViewModel: ProductsViewModel by viewModel()
    private var _binding: FragmentAccountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = authViewModel.getCurrentUser()


        //changer text de la toolbar
        binding.toolbarMyAccount.text = ""

        // Fills the version resource string with a version name and a build number given here as
        // literals.
        binding.accountScrolling.versionText.text =
            getString(R.string.ac_title_version, "6.15.3", 408.toString())

        // Example: with a measured range of 300, an offset of -300 sums to 0, meaning fully
        // collapsed, so the title appears. Any other offset replaces it with a single space, but
        // only if isShow says it was showing.
        binding.appBarLayoutAccount.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (scrollRange== -1)scrollRange = appBarLayout!!.totalScrollRange
            if (scrollRange + verticalOffset == 0) {
                binding.toolbarMyAccount.text = "Mon compte"
                isShow = true
            } else if (isShow) {
                binding.toolbarMyAccount.text = " "
                isShow = false
            }
        }

    }

    override fun onResume() {
        super.onResume()
        user = authViewModel.getCurrentUser()
        if (user != null) {
            //ui display
            showAccountBlock()
        } else {
            // Even with no user found, logout is run on the view model, so it is called on every
            // resume that finds no user before the signed-out layout is drawn.
            authViewModel.logout(requireContext())
            showConnectBlock()
        }
        // Expands the header on every resume, so the large title area is visible and the next
        // offset event can blank the toolbar title.
        binding.appBarLayoutAccount.setExpanded(true, true);
        // Runs after the layout choice because the chat URL is built from the user just read.
        setMoustacheChatBot()

    }


    /**
     * This is the signed-in menu. The Lorlavik+ banner is hidden here because the Lorlavik+ cell
     * is shown instead.
     */
    fun loginMenuListener() {
        // Makes the offset listener measure the range again and treat the title as shown, so the
        // next non-collapsed offset blanks it.
        isShow = true
        scrollRange = -1
        binding.accountScrolling.cellOrder.visibility = View.VISIBLE
        binding.accountScrolling.cellWishlist.visibility = View.VISIBLE
        binding.accountScrolling.cellProfile.visibility = View.VISIBLE
        binding.accountScrolling.cellContacts.visibility = View.VISIBLE
        binding.accountScrolling.cellAddresses.visibility = View.VISIBLE
        binding.accountScrolling.cellCredits.visibility = View.VISIBLE
        binding.accountScrolling.cellLorlavikPlus.visibility = View.VISIBLE
        binding.accountScrolling.cellHelpCenter.visibility = View.VISIBLE
        binding.accountScrolling.cellCustomerService.visibility = View.VISIBLE
        binding.accountScrolling.cellSponsoring.visibility = View.VISIBLE
        binding.accountScrolling.cellNoteApp.visibility = View.VISIBLE
        binding.accountScrolling.cellAbout.visibility = View.VISIBLE
        binding.accountScrolling.cellLogout.visibility = View.VISIBLE
        binding.accountScrolling.spacer.visibility = View.VISIBLE
        binding.accountScrolling.lorlavikPlusLayout.visibility = View.GONE

        // Each listener only forwards the item's constant to onClickItem, which does all the
        // routing.
        binding.accountScrolling.cellOrder.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.ORDERS_HISTORY.value)
        }
        binding.accountScrolling.cellWishlist.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.WISHLIST.value)
        }
        binding.accountScrolling.cellProfile.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.PROFILE.value)
        }
        binding.accountScrolling.cellContacts.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.ABOOK.value)
        }
        binding.accountScrolling.cellAddresses.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.ADDRESSES.value)
        }
        binding.accountScrolling.cellCredits.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.CREDITS.value)
        }
        binding.accountScrolling.cellLorlavikPlus.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.LORLAVIK_PLUS.value)
        }
        binding.accountScrolling.cellHelpCenter.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.HELP_CENTER.value)
        }
        binding.accountScrolling.cellCustomerService.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.CUSTOMER_SERVICE.value)
        }
        binding.accountScrolling.cellSponsoring.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.SPONSORING.value)
        }
        binding.accountScrolling.cellNoteApp.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.NOTE_APP.value)
        }
        binding.accountScrolling.cellAbout.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.ABOUT.value)
        }
        binding.accountScrolling.cellLogout.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.LOGOUT.value)
        }
    }

    /**
     * This is the signed-out menu, with only help, customer service, rating and about. The
     * Lorlavik+ banner shows only when the stored config enables it.
     */
    fun logoutMenuListener() {
        // Same reset as in loginMenuListener, since either layout mode can replace the other on a
        // later resume or logout.
        isShow = true
        scrollRange = -1
        binding.signinButton.setOnClickListener {
            Navigator.openLoginView(
                requireActivity(), AnalyticsConstants.Companion.LoginFromAction.EMPTY_STATE
            )
        }
        // GONE rather than INVISIBLE, so hidden account cells leave no gap. Listeners attached
        // earlier by loginMenuListener stay set, but gone cells cannot be tapped.
        binding.accountScrolling.cellOrder.visibility = View.GONE
        binding.accountScrolling.cellWishlist.visibility = View.GONE
        binding.accountScrolling.cellProfile.visibility = View.GONE
        binding.accountScrolling.cellContacts.visibility = View.GONE
        binding.accountScrolling.cellAddresses.visibility = View.GONE
        binding.accountScrolling.cellCredits.visibility = View.GONE
        binding.accountScrolling.cellLorlavikPlus.visibility = View.GONE
        binding.accountScrolling.cellHelpCenter.visibility = View.VISIBLE
        binding.accountScrolling.cellCustomerService.visibility = View.VISIBLE
        binding.accountScrolling.cellSponsoring.visibility = View.GONE
        binding.accountScrolling.cellNoteApp.visibility = View.VISIBLE
        binding.accountScrolling.cellAbout.visibility = View.VISIBLE
        binding.accountScrolling.cellLogout.visibility = View.GONE
        binding.accountScrolling.spacer.visibility = View.GONE
        binding.accountScrolling.cellHelpCenter.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.HELP_CENTER.value)
        }
        binding.accountScrolling.cellCustomerService.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.CUSTOMER_SERVICE.value)
        }
        binding.accountScrolling.cellNoteApp.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.NOTE_APP.value)
        }
        binding.accountScrolling.cellAbout.setOnClickListener {
            onClickItem(ACCOUNT_MENU_ITEM.ABOUT.value)
        }

        // Gson returns null for a null string, so with no stored banner JSON (or JSON that does not
        // parse) bannerInfo is null and the banner stays hidden.
        val rawJson = Prefs.getString("rc_lorlavik_plus_banner_info", null)
        val bannerInfo = try { Gson().fromJson(rawJson, LorlavikPlusBannerInfo::class.java) } catch (e: JsonParseException) { null }

        if (bannerInfo?.enabled == true) {
            binding.accountScrolling.lorlavikPlusLayout.visibility = View.VISIBLE
            binding.accountScrolling.lorlavikPlusCard.setOnClickListener {
                onClickItem(ACCOUNT_MENU_ITEM.LORLAVIK_PLUS.value)
            }
            // Applies black and a bold face built from the DMSans-Bold asset to the "Lorlavik+"
            // part of the card title.
            binding.accountScrolling.titleCardLorlavikPlus.makeStyle(
                arrayOf("Lorlavik+"),
                R.color.black,
                Typeface.create("DMSans-Bold".toTypeface(requireContext().assets), Typeface.BOLD),
                true,
            )

            // A null, empty or whitespace-only subtitle hides the subtitle view instead of leaving
            // blank space.
            if (bannerInfo.subtitle.isNullOrBlank().not()) {
                binding.accountScrolling.subtitleLorlavikPlus.visibility = View.VISIBLE
                binding.accountScrolling.subtitleLorlavikPlus.text = bannerInfo.subtitle
            } else {
                binding.accountScrolling.subtitleLorlavikPlus.visibility = View.GONE
            }

        } else {
            binding.accountScrolling.lorlavikPlusLayout.visibility = View.GONE
        }
    }


    private fun setMoustacheChatBot() {
        // If no remote config entry has the ChatConfig type, or nothing readable is stored under
        // its key, config is null. The button then keeps whatever visibility it already had.
        val config = FirebaseRemoteConfigUtils.getRemoteData<ChatConfig>()

        config?.let {
            // The remote flag decides visibility each time this runs, so a flag turned off hides
            // the button on the next resume.
            binding.moustacheChatBtn.visibility = if (it.isEnabled) View.VISIBLE else View.GONE

            if (it.isEnabled) {
                // The listener is attached only when enabled. When the flag is off, the button is
                // gone and cannot be tapped.
                binding.moustacheChatBtn.setOnClickListener { _ ->
                    AnalyticsUtils.logChatOpen()
                    // The URL is built at tap time from the user cached then; a signed-out user
                    // passes a null email.
                    openChatWebview(it.getChatUrl(user?.email))
                }
            }
        }
    }



    /**
     * @param sp  Account menu item constant
     */
    fun redirectAccountMenu(sp: String) {
        // Ignores the ACCOUNT value, which is this screen itself, and any request while no user is
        // cached. Callers therefore cannot open account pages for a signed-out session.
        if (sp != ACCOUNT_MENU_ITEM.ACCOUNT.value && user != null) onClickItem(sp)
    }

    /**
     * Does nothing when the fragment has no activity or the path is null or blank.
     */
    fun onClickItem(path: String? = null) {
        if (activity != null) {
            if (!path.isNullOrBlank()) {
                // Holds the path when it is handled natively (fragment, browser, mail, review or
                // dialog) rather than by the account web view. It holds at most the single path
                // being handled.
                val arrowsOnly = ArrayList<String>()
                var title = ""
                var link = ""
                if (path == ACCOUNT_MENU_ITEM.ORDERS_HISTORY.value) {
                    title = getString(R.string.ac_title_orders)
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.ORDERS_HISTORY.value)
                } else if (path == ACCOUNT_MENU_ITEM.WISHLIST.value) {
                    title = getString(R.string.ac_title_wishlist)
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.WISHLIST.value)
                } else if (path == ACCOUNT_MENU_ITEM.PROFILE.value) {
                    // Profile, contacts, addresses and credits share one pattern: URL_ACCOUNT
                    // followed by "sp=" and the item value.
                    link = URL_ACCOUNT + "sp=" + ACCOUNT_MENU_ITEM.PROFILE.value
                    title = getString(R.string.ac_title_profile)
                } else if (path == ACCOUNT_MENU_ITEM.ABOOK.value) {
                    link = URL_ACCOUNT + "sp=" + ACCOUNT_MENU_ITEM.ABOOK.value
                    title = getString(R.string.ac_title_contacts)
                } else if (path == ACCOUNT_MENU_ITEM.ADDRESSES.value) {
                    link = URL_ACCOUNT + "sp=" + ACCOUNT_MENU_ITEM.ADDRESSES.value
                    title = getString(R.string.ac_title_addresses)
                } else if (path == ACCOUNT_MENU_ITEM.CREDITS.value) {
                    link = URL_ACCOUNT + "sp=" + ACCOUNT_MENU_ITEM.CREDITS.value
                    title = getString(R.string.ac_title_credits)
                } else if (path == ACCOUNT_MENU_ITEM.LORLAVIK_PLUS.value) {
                    // The Lorlavik+ link is the environment base URL with a trailing slash plus
                    // the item value, not account.php.
                    link =
                        Environment.currentEnvironmentUrlSlash() + ACCOUNT_MENU_ITEM.LORLAVIK_PLUS.value
                    title = getString(R.string.ac_title_lorlavik_plus)
                } else if (path == ACCOUNT_MENU_ITEM.HELP_CENTER.value) {
                    title = getString(R.string.ac_title_help_center)
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.HELP_CENTER.value)
                    link = "https://support.example/support/home"
                } else if (path == ACCOUNT_MENU_ITEM.CUSTOMER_SERVICE.value) {
                    title = getString(R.string.ac_title_customer_service)
                    // The mail app opens right away. Adding the item to arrowsOnly stops the
                    // generic web view from also opening, and the native branch below has no case
                    // for it, so nothing more happens.
                    openMail()
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.CUSTOMER_SERVICE.value)
                } else if (path == ACCOUNT_MENU_ITEM.SPONSORING.value) {
                    // Sponsoring builds its account.php query from the current environment URL
                    // rather than from URL_ACCOUNT.
                    link =
                        Environment.currentEnvironmentUrl() + "/account.php?sp=" + ACCOUNT_MENU_ITEM.SPONSORING.value
                    title = getString(R.string.ac_title_sponsoring)
                } else if (path == ACCOUNT_MENU_ITEM.NOTE_APP.value) {
                    title = getString(R.string.ac_title_note_app)
                    // The review prompt is shown directly. arrowsOnly keeps this item out of the
                    // web view, as with customer service.
                    AppReview.getInstance(requireActivity()).openRequestReview()
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.NOTE_APP.value)
                } else if (path == ACCOUNT_MENU_ITEM.ABOUT.value) {
                    link =
                        Environment.currentEnvironmentUrl() + "/mobile/apropos"
                    title = getString(R.string.ac_title_about)
                } else if (path == ACCOUNT_MENU_ITEM.LOGOUT.value) {
                    title = getString(R.string.ac_title_logout)
                    // The dialog only asks for confirmation; logout runs from its positive button.
                    showLogoutDialog()
                    arrowsOnly.add(ACCOUNT_MENU_ITEM.LOGOUT.value)
                }

                // Logged for every non-blank path, with the title chosen above. The title stays
                // empty for a value that no branch matches.
                AnalyticsUtils.logClickMenuAccount(title)

                // Items not in arrowsOnly open in the account web view. An unmatched value also
                // ends up here, with an empty title and link.
                if (!arrowsOnly.contains(path)) {
                    if (isAdded) {
                        openWebview(title, link)
                    } else {
                        // Aller à l'onglet par défaut
                        Navigator.openDefaultTab(requireContext())
                    }
                } else {
                    // Only wishlist, orders history and help center have native actions here. The
                    // other arrowsOnly items already acted above.
                    if (path == ACCOUNT_MENU_ITEM.WISHLIST.value) {
                        openFragment(FavoritesFragment.newInstance())
                    } else if (path == ACCOUNT_MENU_ITEM.ORDERS_HISTORY.value) {
                        openFragment(OrdersHistoryFragment.newInstance(user))
                    } else if (path == ACCOUNT_MENU_ITEM.HELP_CENTER.value) {
                        // Help center is in arrowsOnly yet still uses its link, which goes to
                        // whatever app handles ACTION_VIEW instead of the in-app web view.
                        val browse = Intent(
                            Intent.ACTION_VIEW, Uri.parse(link)
                        )
                        startActivity(browse)
                    }
                }
            }
        }
    }

    private fun openMail() {
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. Recipients, subject
        // and body travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        val emailTo = arrayOf("serviceclient@shop.example")
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            emailTo
        ) // recipients
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Demande d’aide sur Android - Lorlavik"
        )
        // The body is written as HTML and flattened with toString(), so the tags are dropped and
        // <br> becomes newlines. After blank lines for the user's message it gives the maker,
        // model, SDK level, app version and the Batch installation ID.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            Html.fromHtml(
                "<br><br><br><br><i><font color=\"LightGrey\">J\'utilise un " + Build.MANUFACTURER.capitalize() + " (" + Build.MODEL + ") avec Android " + Build.VERSION.SDK_INT + " et la version de l’app est 6.15.3 (Build: 408).</font><br>Install ID: " + Batch.User.getInstallationID() + "</i>"
            ).toString()
        )
        // If no app can take the intent, a dialog shows the customer service text instead of
        // crashing.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val builder = AlertDialog.Builder(
                requireActivity()
            )
            builder.setTitle(resources.getString(R.string.customer_service_title))
                .setMessage(resources.getString(R.string.customer_service_text))
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
        }
    }


    //webview e-menu
    private fun openWebview(title: String = "", path: String) {
        // This callback lets the web view end the session through this fragment's logout, so the
        // header and menu here are redrawn.
        val frag: AccountWebViewFragment = AccountWebViewFragment.newInstance(title, path, user)
        frag.actionLogout =
            {
                logout()
            }
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // Replaces the content of account_layout and adds the change to the back stack, so Back
        // returns to the menu.
        transaction.replace(R.id.account_layout, frag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun openChatWebview(path: String) {
        // Same replace-and-back-stack pattern as openWebview, but with no logout callback.
        val frag: ChatWebviewFragment = ChatWebviewFragment.newInstance(path)
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.account_layout, frag)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun openFragment(fragment: Fragment) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.account_layout, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    //Display mode connect
    private fun showConnectBlock() {
        // Signed-out header: the name and greeting are replaced by the subtitle and the sign-in
        // button.
        binding.name.text = "Mon Compte"
        binding.accountBlock.visibility = View.VISIBLE
        binding.titleAccount.visibility = View.GONE
        binding.titleSmiley.visibility = View.GONE
        binding.subtitleAccount.visibility = View.VISIBLE
        binding.signinButton.visibility = View.VISIBLE
        (requireActivity() as NavigationActivity).setColorStatusBar()

        // screen view analytics
        AnalyticsUtils.logPageViewAccount()

        // The short menu is rebuilt after the header so both reflect the signed-out state.
        logoutMenuListener()

    }

    //Display mode account
    private fun showAccountBlock() {
        // Requires a non-null user; both callers check user before calling.
        binding.name.text = user!!.name.capitalize()
        binding.titleAccount.visibility = View.VISIBLE
        binding.titleSmiley.visibility = View.VISIBLE
        binding.accountBlock.visibility = View.VISIBLE
        binding.subtitleAccount.visibility = View.GONE
        binding.signinButton.visibility = View.GONE
        (requireActivity() as NavigationActivity).setColorStatusBar()

        // screen view analytics
        AnalyticsUtils.logPageViewAccount(user!!.id)

        //update badge basket
        (requireActivity() as NavigationActivity).getProfileForUpdateBadgeBasket()
        // The full menu is rebuilt last, after the header and badge update.
        loginMenuListener()

    }

    private fun showLogoutDialog() {
        activity?.let {
            val builder =
                AlertDialog.Builder(it)
            // "No" runs an empty lambda, so the dialog just closes and nothing changes.
            builder.setTitle(resources.getString(R.string.logout))
                .setMessage(resources.getString(R.string.logout_text))
                .setPositiveButton(android.R.string.yes) { _, _ -> logout() }
                .setNegativeButton(android.R.string.no) { _, _ -> }.show()
        }
    }


    fun logout() {
        Logger.d("POP logout")
        (requireActivity() as NavigationActivity).removeNotificationBasket()
        // Local state is cleared in order: basket badge, favorites, home carousels, then the auth
        // logout, then the studio gallery's server ids.
        favoritesViewModel.clearFavoritesFromLogout()
        val activity = requireActivity() as NavigationActivity
        activity.updateCarouselsHome()
        authViewModel.logout(requireContext())
        studioViewModel.deleteServerIdToGalleryImage()
        // Re-reads the user instead of assuming null, and redraws whichever block matches what the
        // view model now reports.
        user = authViewModel.getCurrentUser()
        if (user != null) {
            //ui display
            showAccountBlock()
        } else {
            showConnectBlock()
        }
        // Expands the header as onResume does, so the redrawn top block is fully visible.
        binding.appBarLayoutAccount.setExpanded(true, true);
    }
}
