package com.lorlavik.android.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.data.remote.chatgpt.RemoteServiceChatGPT
import com.lorlavik.android.data.remote.flash.RemoteServiceFlash
import com.lorlavik.android.data.remote.flashupload.RemoteServiceFlashUpload
import com.lorlavik.android.data.remote.fonts.RemoteServiceFonts
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.data.repositories.BasketRepository
import com.lorlavik.android.data.repositories.ChatGPTRepository
import com.lorlavik.android.data.repositories.DraftsRepository
import com.lorlavik.android.data.repositories.FavoritesRepository
import com.lorlavik.android.data.repositories.FontsRepository
import com.lorlavik.android.data.repositories.HomeRepository
import com.lorlavik.android.data.repositories.OccasionsRepository
import com.lorlavik.android.data.repositories.OrdersRepository
import com.lorlavik.android.data.repositories.ProductRepository
import com.lorlavik.android.data.repositories.ProductsRepository
import com.lorlavik.android.data.repositories.StudioRepository
import com.lorlavik.android.data.repositories.SubOccasionsRepository
import com.lorlavik.android.data.repositories.UploadRepository
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.BasketViewModel
import com.lorlavik.android.viewmodels.ChatGPTViewModel
import com.lorlavik.android.viewmodels.DraftsViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import com.lorlavik.android.viewmodels.FontsViewModel
import com.lorlavik.android.viewmodels.HomeViewModel
import com.lorlavik.android.viewmodels.OccasionsViewModel
import com.lorlavik.android.viewmodels.OrdersViewModel
import com.lorlavik.android.viewmodels.ProductViewModel
import com.lorlavik.android.viewmodels.ProductsViewModel
import com.lorlavik.android.viewmodels.StudioViewModel
import com.lorlavik.android.viewmodels.SubOccasionsViewModel
import com.lorlavik.android.viewmodels.UploadViewModel
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    private var startedHere = false

    @Before
    fun setUp() {
        // The app (App) starts Koin with appModule when Robolectric creates it; otherwise start here.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(RuntimeEnvironment.getApplication())
                modules(appModule)
            }
            startedHere = true
        }
    }

    @After
    fun tearDown() {
        if (startedHere) stopKoin()
    }

    /** Every single and viewModel of appModule resolves, and view models share the singles. */
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        koin.get<RemoteService>()
        koin.get<RemoteServiceFlashUpload>()
        koin.get<RemoteServiceFlash>()
        koin.get<RemoteServiceChatGPT>()
        koin.get<RemoteServiceFonts>()
        val database = koin.get<Database>()
        assertSame(database, koin.get<Database>())

        val auth = koin.get<AuthRepository>()
        assertSame(database, auth.database)
        assertSame(koin.get<RemoteService>(), auth.remoteService)
        listOf(
            koin.get<OccasionsRepository>(), koin.get<SubOccasionsRepository>(), koin.get<ProductsRepository>(),
            koin.get<HomeRepository>(), koin.get<FavoritesRepository>(), koin.get<BasketRepository>(),
            koin.get<ProductRepository>(), koin.get<StudioRepository>(), koin.get<DraftsRepository>(),
            koin.get<OrdersRepository>(), koin.get<ChatGPTRepository>(), koin.get<FontsRepository>(),
            koin.get<UploadRepository>()
        )

        assertSame(auth, koin.get<AuthViewModel>().authRepository)
        assertSame(koin.get<DraftsRepository>(), koin.get<DraftsViewModel>().draftsRepository)
        assertSame(koin.get<ChatGPTRepository>(), koin.get<ChatGPTViewModel>().chatGPTRepository)
        koin.get<OccasionsViewModel>()
        koin.get<SubOccasionsViewModel>()
        koin.get<ProductsViewModel>()
        koin.get<HomeViewModel>()
        koin.get<FavoritesViewModel>()
        koin.get<BasketViewModel>()
        koin.get<ProductViewModel>()
        koin.get<StudioViewModel>()
        koin.get<OrdersViewModel>()
        koin.get<FontsViewModel>()
        koin.get<UploadViewModel>()
    }

    /** The providers' getViewModel keeps one view model per ViewModelStoreOwner. */
    @Test
    fun getViewModelKeepsOneInstancePerOwner() {
        val first = object : ViewModelStoreOwner {
            private val store = ViewModelStore()
            override fun getViewModelStore() = store
        }
        val second = object : ViewModelStoreOwner {
            private val store = ViewModelStore()
            override fun getViewModelStore() = store
        }
        val home = first.getViewModel<HomeViewModel>()
        assertSame(home, first.getViewModel(HomeViewModel::class, null, null))
        assertNotSame(home, second.getViewModel<HomeViewModel>())
    }
}
