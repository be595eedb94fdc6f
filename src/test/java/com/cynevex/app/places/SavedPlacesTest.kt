/*
 * Drives the saved places screens through AppUi against the backend stub. Each test opens the list
 * from the profile menu and adds places by tapping the full-screen map at two fixed points. It
 * then checks the titles and the addresses that the Neshan replacement gives for those points. The
 * refusal test relies on the app rejecting a repeated title, or a location within 0.0001 degrees
 * of a saved one.
 */
package com.cynevex.app.places

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso.pressBack
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cynevex.app.Backend
import com.cynevex.app.MainActivity
import com.cynevex.app.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Saved places, added on the full-screen map, edited and deleted. */
@RunWith(AndroidJUnit4::class)
class SavedPlacesTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val session = SignedIn(backend)

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val ui = AppUi(compose)

    // Two of the Neshan replacement's places, and their addresses.
    private val cafe = doubleArrayOf(35.7318, 51.4085)
    private val cafeAddress = "تهران، یوسف‌آباد، خیابان ابن‌سینا، کوچه نارنج، پلاک ۷"
    private val clinic = doubleArrayOf(35.7585, 51.4070)
    private val clinicAddress = "تهران، ونک، خیابان ملاصدرا، نبش کوچه لاله"

    /** On the saved places list: adds a place picked on the full-screen map under the title. */
    private fun addPlace(title: String, at: DoubleArray, saved: Boolean = true) {
        // Each step waits for its text first. The selected mark confirms the picked point before
        // the title goes into the form's first text field.
        ui.click("افزودن مکان جدید")
        ui.click("📍 انتخاب روی نقشه")
        ui.tapMap(at[0], at[1])
        ui.click("تایید موقعیت")
        ui.waitFor("✓ انتخاب شده")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(title)
        ui.click("اضافه کردن")
        // A saved place returns to the list, where the add button shows again. A refused one stays
        // on the form, so the caller passes saved = false and checks the message itself.
        if (saved) ui.waitFor("افزودن مکان جدید")
    }

    /**
     * Limited to dialog nodes because the same label also appears outside the dialog.
     */
    private fun confirmInDialog(text: String) =
        compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun placePickedOnTheMapIsStoredWithItsAddressAndListed() {
        ui.openMenu("مکان\u200cهای ذخیره شده")
        addPlace("خانه", cafe)
        ui.waitFor("خانه")
        ui.waitFor(cafeAddress)
        // Home reads the same rows.
        pressBack()
        // Two back presses leave the list and the menu. Seeing the title on home, with the list
        // gone, shows that home read the stored place.
        pressBack()
        compose.waitUntil(15_000) { !ui.shown("افزودن مکان جدید") && ui.shown("خانه") }
    }

    @Test
    fun editingChangesTitleAndLocationInTheList() {
        ui.openMenu("مکان\u200cهای ذخیره شده")
        addPlace("خانه", cafe)
        ui.click("خانه")
        ui.waitFor("ویرایش مکان")
        // Clears the title field first, so the new title is not appended to the old one.
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("مطب")
        ui.click("📍 تغییر موقعیت")
        ui.tapMap(clinic[0], clinic[1])
        ui.click("تایید موقعیت")
        ui.click("بروزرسانی")
        ui.waitFor("افزودن مکان جدید")
        ui.waitFor("مطب")
        ui.waitFor(clinicAddress)
        // Both the old title and the old address must leave the list, which shows the row was
        // changed and no second row was added.
        compose.waitUntil { !ui.shown("خانه") && !ui.shown(cafeAddress) }
    }

    @Test
    fun deletingAsksFirstThenRemovesThePlace() {
        ui.openMenu("مکان\u200cهای ذخیره شده")
        addPlace("خانه", cafe)
        addPlace("مطب", clinic)
        // From the list: the bin, then the dialog's confirmation.
        compose.onAllNodesWithContentDescription("حذف").onFirst().performClick()
        ui.waitFor("حذف مکان")
        confirmInDialog("حذف")
        compose.waitUntil { !ui.shown("مطب") }
        // From the edit screen.
        ui.click("خانه")
        ui.click("حذف")
        confirmInDialog("حذف")
        // This empty-state text appears once both places are gone.
        ui.waitFor("هنوز مکانی ذخیره نکرده\u200cاید")
    }

    @Test
    fun aSecondPlaceWithATakenTitleOrLocationIsRefused() {
        ui.openMenu("مکان\u200cهای ذخیره شده")
        addPlace("خانه", cafe)
        // The same title at a new location keeps the form open and shows the duplicate-title
        // dialog.
        addPlace("خانه", clinic, saved = false)
        ui.waitFor("مکانی با این عنوان قبلاً ذخیره شده است!")
        confirmInDialog("باشه")
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("کافه")
        // Within 0.0001 degrees of the first place counts as the same location.
        ui.click("📍 تغییر موقعیت")
        // Offset by 0.00005 on each axis, inside the 0.0001 tolerance, so the new title is now
        // refused for its location instead.
        ui.tapMap(cafe[0] + 0.00005, cafe[1] - 0.00005)
        ui.click("تایید موقعیت")
        ui.waitFor("✓ انتخاب شده")
        ui.click("اضافه کردن")
        ui.waitFor("این موقعیت مکانی قبلاً ذخیره شده است!")
    }
}
