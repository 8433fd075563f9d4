/*
 * Shows the signed-in user's drafts in a list and switches the screen between three mutually
 * exclusive states: a sign-in prompt, an empty state and the draft list. Each time the fragment
 * resumes it fetches drafts from DraftsViewModel. The result fills DraftsAdapter,
 * updateDraftsAdapter then picks the state, and the host activity's drafts badge is updated.
 * Tapping a row opens the studio, while the row's more-actions button opens a bottom sheet for
 * share or duplicate, edit, rename and delete. Rename and delete go through an AlertDialog that
 * stays open until the request succeeds. The fragment assumes its activity is a NavigationActivity
 * and casts to it without checking.
 */
package com.lorlavik.android.ui.drafts

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.BottomSheetDraftMoreActionsBinding
import com.lorlavik.android.databinding.FragmentDraftsBinding
import com.lorlavik.android.databinding.GenericDialogBinding
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.models.local.User
import com.lorlavik.android.ui.navigation.NavigationActivity
import com.lorlavik.android.utils.IntUtils.toPx
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.DraftsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DraftsFragment : Fragment() {
    /**
     * Only valid between onCreateView and onDestroyView, because _binding is cleared when the view
     * is destroyed; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDraftsBinding? = null

    private val draftViewModel: DraftsViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()
    /**
     * Assigned each time a row's more-actions button is tapped. The rename, delete and duplicate
     * callbacks dismiss it, and they can only be reached from that sheet, so it is initialised by
     * the time they run.
     */
    lateinit var bottomSheetMoreActions: BottomSheetDialog

    var user: User? = null
    private var adapter: DraftsAdapter? = null

    /**
     * Set when the sign-in button is tapped, so that the next onResume, on return from the login
     * screen, fetches drafts straight away instead of checking the user first.
     */
    private var afterLogin: Boolean = false

    companion object {

        fun newInstance(): DraftsFragment {
            return DraftsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDraftsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = authViewModel.getCurrentUser()
        initAdapter()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // After login the user check is skipped here. updateDraftsAdapter still checks the current
        // user once the fetch succeeds, so a cancelled login still ends on the connect block.
        if (afterLogin) {
            afterLogin = false
            getDrafts()
        } else {
            user = authViewModel.getCurrentUser()
            // A signed-out user gets the connect block and no fetch, so the list and badge keep
            // whatever they held before.
            if (user == null) {
                showConnectBlock()
                return
            }
            getDrafts()
        }
    }

    /**
     * Only writes a debug log; it does not load or refresh anything.
     */
    fun openDraftsTab() {
        Logger.d("POP get draft")
    }

    /**
     * Chooses the visible state from the user and the adapter's items. With no user the connect
     * block is shown. With 0 items the empty block is shown, and with 3 items the list is shown.
     */
    private fun updateDraftsAdapter() {
        authViewModel.getCurrentUser() ?: run {
            showConnectBlock()
            return
        }
        binding.connectBlock.visibility = View.GONE

        if (adapter?.items == null || adapter!!.items.size <= 0) {
            showDraftEmptyBlock()
            return
        }
        showDraftContentBlock()
    }

    private fun initAdapter() {
        binding.draList.layoutManager = LinearLayoutManager(requireContext())

        // The row position is ignored. Rows whose persoUrl is null do nothing when tapped.
        val itemOnClickListener: (Draft, i: Int) -> Unit = { draft, _ ->
            draft.persoUrl?.let { url ->
                Logger.d("POP perso url $url")
                Navigator.openStudioView(requireContext(), url, true, "", 0, draft.tid)
            }
        }

        // A new binding and BottomSheetDialog are built on every tap, so each sheet's listeners
        // capture the draft of the row that was tapped.
        val moreActionsOnClickListener: (Draft, i: Int) -> Unit = { draft, _ ->
            val bindingMoreActions =
                BottomSheetDraftMoreActionsBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    null,
                    false
                )
            bottomSheetMoreActions = BottomSheetDialog(requireContext())
            bottomSheetMoreActions.setContentView(bindingMoreActions.root)
            bindingMoreActions.titleBottomSheet.text = draft.title

            if (draft.contributionsOpen == true && !draft.contributionsUrl.isNullOrBlank()) {
                bindingMoreActions.duplicateDraft.visibility = View.GONE
                bindingMoreActions.shareDraft.visibility = View.VISIBLE
                bindingMoreActions.shareDraft.setOnClickListener {
                    Navigator.shareContent(requireActivity(), draft.contributionsUrl!!, requireContext().getString(R.string.share_other))
                    bottomSheetMoreActions.dismiss()
                }
            } else {
                bindingMoreActions.shareDraft.visibility = View.GONE
                bindingMoreActions.duplicateDraft.visibility = View.VISIBLE
                bindingMoreActions.duplicateDraft.setOnClickListener {
                    duplicateDraft(draft)
                }
            }
            bindingMoreActions.editDraft.setOnClickListener {
                bottomSheetMoreActions.dismiss()
                draft.persoUrl?.let { perso -> Navigator.openStudioView(requireContext(), perso, true, "", 0, draft.tid) }
            }
            bindingMoreActions.renameDraft.setOnClickListener {
                openDialogEdition(draft)
            }
            bindingMoreActions.deleteDraft.setOnClickListener {
                openDialogDeletion(draft)
            }
            bottomSheetMoreActions.show()
        }

        adapter = DraftsAdapter(
            itemOnClickListener,
            moreActionsOnClickListener,
            requireContext()
        )
        binding.draList.adapter = adapter
    }

    private fun initListener() {
        binding.signinButton.setOnClickListener {
            // The flag must be set before leaving for the login screen so that the next onResume
            // sees it.
            afterLogin = true
            Navigator.openLoginView(requireActivity(), AnalyticsConstants.Companion.LoginFromAction.EMPTY_STATE)
        }
    }

    private fun showConnectBlock() {
        binding.connectBlock.visibility = View.VISIBLE
        binding.draEmpty.visibility = View.GONE
        binding.draContent.visibility = View.GONE

        // Each state sets its own background and text colours, so a state shown later overwrites
        // the colours of the one before.
        binding.draftsContent.setBackgroundColor(requireContext().getColor(R.color.orange))
        binding.draftsTitle.setTextColor(requireContext().getColor(R.color.accountBackgroundHeader))
        binding.draftText.setTextColor(requireContext().getColor(R.color.accountBackgroundHeader))

        // Assumes the sign-in button's background is a GradientDrawable; any other drawable type
        // throws ClassCastException here. The stroke width of 4 is in pixels.
        val drawable = binding.signinButton.background as GradientDrawable
        drawable.setStroke(4, requireContext().getColor(R.color.accountBackgroundHeader))

        (requireActivity() as NavigationActivity).setColorStatusBar(R.color.orange)
        (requireActivity() as NavigationActivity).removeNotificationsDrafts()
    }

    private fun showDraftEmptyBlock() {
        binding.draEmpty.visibility = View.VISIBLE
        binding.draContent.visibility = View.GONE
        binding.connectBlock.visibility = View.GONE

        binding.draftsContent.setBackgroundColor(requireContext().getColor(R.color.colorSkyBlue))
        binding.draftsTitle.setTextColor(requireContext().getColor(R.color.colorHeader))

        (requireActivity() as NavigationActivity).setColorStatusBar(R.color.colorSkyBlue)
        (requireActivity() as NavigationActivity).removeNotificationsDrafts()

        // The discover button is reconfigured, including its click handler, every time the empty
        // state is shown.
        binding.discoverButton.setDataFromRes(
            text = getString(R.string.discover),
            textColor = R.color.colorHeader,
            backgroundColor = R.color.colorSkyBlue,
            borderColor = R.color.colorHeader,
            textSize = 18f,
            paddingVertical = 15.toPx(),
            paddingHorizontal = 40.toPx(),
            onClick = {
                (requireActivity() as NavigationActivity).onClickDiscover()
            }
        )
    }

    private fun showDraftContentBlock() {
        binding.draContent.visibility = View.VISIBLE
        binding.draEmpty.visibility = View.GONE
        binding.connectBlock.visibility = View.GONE

        binding.draftsContent.setBackgroundColor(requireContext().getColor(R.color.white))

        binding.draftText.setTextColor(requireContext().getColor(R.color.baltic_sea))
        binding.draftsTitle.setTextColor(requireContext().getColor(R.color.baltic_sea))

        (requireActivity() as NavigationActivity).setColorStatusBar()
        binding.draList.smoothScrollToPosition(0)
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * This must not be called before onViewCreated or after onDestroyView.
     */
    fun getDrafts() {
        draftViewModel.getDrafts().observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    // The data is copied into a new ArrayList before it is handed to the adapter.
                    // A SUCCESS result with null data leaves the list, the state and the badge
                    // unchanged.
                    val drafts = ArrayList<Draft>()
                    if (it.data != null) {
                        drafts.addAll(it.data!!)
                        adapter?.setData(drafts)
                        updateDraftsAdapter()
                        (requireActivity() as NavigationActivity).setNotificationsDrafts(it.data!!.size)
                    }
                }
                // Loading and error results change nothing on screen; the previous list and state
                // stay in place.
                DataResult.Status.LOADING -> {}
                DataResult.Status.ERROR -> {
                }
            }
        }
    }

    /**
     * Both dialogs close only on success. On error they stay open, so the user can retry or
     * cancel.
     */
    private fun renameDraft(draft: Draft, newName: String, alertDialog: AlertDialog) {
        draftViewModel.renameDraft(draft, newName).observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                // Unlike duplicateDraft, success here does not call getDrafts.
                DataResult.Status.SUCCESS -> {
                    alertDialog.dismiss()
                    bottomSheetMoreActions.dismiss()
                }
                DataResult.Status.ERROR -> {
                    Logger.d("POP rename draft error : ${it.data}")
                }
                DataResult.Status.LOADING -> {}
            }
        }
    }

    private fun deleteDraft(draft: Draft, alertDialog: AlertDialog) {
        // Drafts are deleted by their did, not by the whole Draft object.
        draftViewModel.deleteDraft(draft.did).observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    alertDialog.dismiss()
                    bottomSheetMoreActions.dismiss()
                }
                DataResult.Status.ERROR -> {
                    Logger.d("POP delete draft error : ${it.data}")
                }
                DataResult.Status.LOADING -> {}
            }
        }
    }

    private fun duplicateDraft(draft: Draft) {
        draftViewModel.duplicateDraft(draft.did).observe(viewLifecycleOwner) {
            Logger.d(it)
            when (it.status) {
                // After a duplicate the list is fetched again so that the new copy shows up.
                DataResult.Status.SUCCESS -> {
                    bottomSheetMoreActions.dismiss()
                    getDrafts()
                }
                DataResult.Status.ERROR -> {
                    Logger.d("POP rename draft error : ${it.data}")
                }
                DataResult.Status.LOADING -> {}
            }
        }
    }

    private fun openDialogEdition(draft: Draft) {
        // This local binding shadows the fragment's binding inside this method and belongs to the
        // dialog's layout.
        val binding = GenericDialogBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )
        val builder = AlertDialog.Builder(requireContext())
            .setView(binding.root)

        // The dialog is shown before its views are set up, so those changes apply to a dialog that
        // is already visible.
        val mAlertDialog = builder.show()
        binding.dialogTitle.visibility = View.GONE
        binding.dialogMessage.visibility = View.GONE
        binding.btnSecondary.visibility = View.VISIBLE
        binding.btnSecondary2.visibility = View.GONE
        binding.inputText.visibility = View.VISIBLE

        binding.btnSecondary.text = getString(R.string.cancel)
        binding.btnPrimary.text = getString(R.string.validate)
        binding.inputText.setText(draft.title)

        binding.btnPrimary.setOnClickListener {
            binding.inputText.text.toString().let {
                // Blank or whitespace-only names are ignored and the dialog stays open. Non-blank
                // names are sent exactly as typed, surrounding spaces included.
                if (it.isBlank()) return@setOnClickListener

                renameDraft(draft, it, mAlertDialog)
            }
        }

        binding.btnSecondary.setOnClickListener {
            mAlertDialog.dismiss()
        }
    }

    private fun openDialogDeletion(draft: Draft) {
        val binding = GenericDialogBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )
        val builder = AlertDialog.Builder(requireContext())
            .setView(binding.root)

        val mAlertDialog = builder.show()
        binding.dialogTitle.visibility = View.VISIBLE
        binding.btnSecondary.visibility = View.VISIBLE
        binding.btnSecondary2.visibility = View.GONE
        binding.inputText.visibility = View.GONE

        binding.dialogTitle.text = getString(R.string.draft_delete_title)
        binding.dialogMessage.text = getString(R.string.draft_delete_text)

        binding.btnSecondary.text = getString(R.string.cancel)
        binding.btnPrimary.text = getString(R.string.delete)
        // The input field is hidden in this dialog, so the title set here is never shown to the
        // user.
        binding.inputText.setText(draft.title)

        binding.btnPrimary.setOnClickListener {
            // The confirm button calls deleteDraft again on each press until a press succeeds and
            // closes the dialog.
            deleteDraft(draft, mAlertDialog)
        }

        binding.btnSecondary.setOnClickListener {
            mAlertDialog.dismiss()
        }
    }
}
