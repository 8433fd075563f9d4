// Stand-in for the Algolia search client (com.algolia.search.client.ClientSearch): its indices
// are the data files shipped next to Index, searched in process.
package com.algolia.search.client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import io.ktor.client.features.logging.LogLevel

class ClientSearch(
    val applicationID: ApplicationID,
    val apiKey: APIKey,
    val logLevel: LogLevel = LogLevel.NONE
) {
    fun initIndex(indexName: IndexName): Index = Index(indexName)
}
