package drawer

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/** Told when the user opens or closes the drawer. */
interface DrawerStateListener {
    fun onDrawerStateChanged(open: Boolean)
}

/** Opens or closes the start drawer. */
fun DrawerLayout.setDrawerOpen(open: Boolean) {
    if (open) openDrawer(GravityCompat.START) else closeDrawer(GravityCompat.START)
}

/** Tells [listener] each time the drawer ends up open or closed. */
fun DrawerLayout.setDrawerStateListener(listener: DrawerStateListener) {
    addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) = listener.onDrawerStateChanged(true)

        override fun onDrawerClosed(drawerView: View) = listener.onDrawerStateChanged(false)
    })
}
