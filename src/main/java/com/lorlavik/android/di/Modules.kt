/*
 * Declares the Koin dependency graph: five remote service clients and a Room database as
 * singletons, fourteen repositories each built from two injected dependencies, and fourteen view
 * models each built from one repository. Koin resolves each get() by the constructor's parameter
 * type, so the order of definitions inside the module does not matter. A single is created lazily
 * on its first request and then shared. The database definition calls androidContext(), so the
 * module must be loaded with an Android context.
 */
package com.lorlavik.android.di

import androidx.room.Room
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.local.Migrations
import com.lorlavik.android.data.remote.RemoteServiceFactory
import com.lorlavik.android.data.remote.chatgpt.RemoteServiceFactoryChatGPT
import com.lorlavik.android.data.remote.flash.RemoteServiceFactoryFlash
import com.lorlavik.android.data.remote.flashupload.RemoteServiceFactoryFlashUpload
import com.lorlavik.android.data.remote.fonts.RemoteServiceFactoryFonts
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
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/*
 * Resuable  code-base modules
 */
val appModule = module {

    // Remote services
    single {
        // Each remote-service single is built once, on first injection. That same instance is then
        // handed to every consumer that asks for its type.
        RemoteServiceFactory.makeRemoteService(true)
    }

    single {
        RemoteServiceFactoryFlashUpload.makeRemoteService(true)
    }

    single {
        // get() picks a definition by type alone. Each factory here must return a different type
        // for consumers to reach the client they expect.
        RemoteServiceFactoryFlash.makeRemoteService(true)
    }

    single {
        RemoteServiceFactoryChatGPT.makeRemoteService(true)
    }

    single {
        RemoteServiceFactoryFonts.makeRemoteService(true)
    }

    // Room instance
    single {
        // Registered migrations are tried first. If no chain of them leads from the installed
        // schema version to the current one, fallbackToDestructiveMigration makes Room drop and
        // recreate every table, so local data is lost rather than the app crashing. Renaming
        // "lorlavik.db" would leave the existing file unread.
        Room.databaseBuilder(
            androidContext(),
            Database::class.java,
            "lorlavik.db"
        )
            .fallbackToDestructiveMigration()
            .addMigrations(Migrations.MIGRATION_1_2)
            .addMigrations(Migrations.MIGRATION_2_3)
            .addMigrations(Migrations.MIGRATION_3_4)
            .addMigrations(Migrations.MIGRATION_5_6)
            .build()
    }

    // Repositories
    single { AuthRepository(get(), get()) }
    // Both arguments are resolved by type when the repository is first requested. A definition
    // they need that is not registered in a loaded module makes that first request fail, rather
    // than failing at startup.
    single { OccasionsRepository(get(), get()) }
    single { SubOccasionsRepository(get(), get()) }
    single { ProductsRepository(get(), get()) }
    single { HomeRepository(get(), get()) }
    single { FavoritesRepository(get(), get()) }
    single { BasketRepository(get(), get()) }
    single { ProductRepository(get(), get()) }
    single { StudioRepository(get(), get()) }
    single { DraftsRepository(get(), get()) }
    single { OrdersRepository(get(), get()) }
    single { ChatGPTRepository(get(), get()) }
    single { FontsRepository(get(), get()) }
    // Repositories are singletons, so state they hold is shared by every view model and screen
    // that uses them.
    single { UploadRepository(get(), get()) }

    // ViewModels
    viewModel { AuthViewModel(get()) }
    // A viewModel definition ties the instance to the requesting ViewModelStoreOwner. Each screen
    // gets its own view model, which survives configuration changes, while the repository passed
    // in stays the shared singleton.
    viewModel { OccasionsViewModel(get()) }
    viewModel { SubOccasionsViewModel(get()) }
    viewModel { ProductsViewModel(get()) }
    viewModel { HomeViewModel(get()) }
    viewModel { FavoritesViewModel(get()) }
    viewModel { BasketViewModel(get()) }
    viewModel { ProductViewModel(get()) }
    viewModel { StudioViewModel(get()) }
    viewModel { DraftsViewModel(get()) }
    viewModel { OrdersViewModel(get()) }
    viewModel { ChatGPTViewModel(get()) }
    viewModel { FontsViewModel(get()) }
    // A view model added here needs its repository registered above. Without it, get() fails the
    // first time a screen asks for the view model.
    viewModel { UploadViewModel(get()) }

}
