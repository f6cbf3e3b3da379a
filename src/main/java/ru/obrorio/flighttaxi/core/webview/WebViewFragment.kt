/*
 * Shows a full-screen dialog with a back toolbar above a web view. WebViewFragment applies its
 * dialog style when it is created. It then hosts Compose content that reads the URL from its bone
 * and calls bone.goBack() when the toolbar's back action fires. WebViewContent stacks the toolbar
 * over WebViewScreen, which fills the space that remains.
 */
package ru.obrorio.flighttaxi.core.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.profile.composecomponents.Toolbar

class WebViewFragment
	: BoneDialogFragment<WebViewBone>(),
	FragmentSibling<WebViewBone> by Page() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// This must run before the dialog is built, because setStyle only affects dialogs created
		// after it is called.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.WebViewDialogStyle)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		ComposeView(requireContext()).apply {
			setContent {
				WebViewContent(Modifier.fillMaxSize(), bone.url) { bone.goBack() }
			}
		}
}

@Composable
fun WebViewContent(modifier: Modifier, url: String, onBackAction: () -> Unit) {
	ConstraintLayout(modifier = modifier) {
		val (toolbar, content) = createRefs()

		// statusBarsPadding comes before height, so the 56 dp is measured inside the inset and the
		// toolbar is the status-bar inset plus 56 dp tall.
		Toolbar(
			Modifier
				.statusBarsPadding()
				.fillMaxWidth()
				.height(56.dp)
				.constrainAs(toolbar) {
					top.linkTo(parent.top)
				},
			title = "",
			onBackPressed = { onBackAction() },
		)

		WebViewScreen(
			Modifier.constrainAs(content) {
				top.linkTo(toolbar.bottom)
				bottom.linkTo(parent.bottom)
				start.linkTo(parent.start)
				end.linkTo(parent.end)
				// fillToConstraints sizes the web view to exactly the space between the toolbar's
				// bottom and the parent's edges.
				width = Dimension.fillToConstraints
				height = Dimension.fillToConstraints
			},
			url,
			{ false },
		)
	}
}
