// Stand-in for an Algolia index (com.algolia.search.client.Index): searches the records of
// <index name>.json, shipped next to this class, the way the engine does for these parameters.
package com.algolia.search.client

import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.Query
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.text.Normalizer

class Index internal constructor(val indexName: IndexName) {

    /**
     * The data file: {"searchableAttributes": [...], "records": [...]}. Read once, on the first
     * search; a missing file fails the search as an unknown index does.
     */
    private val data: Pair<List<Attribute>, List<JsonObject>> by lazy {
        val name = "${indexName.raw}.json"
        val text = Index::class.java.getResourceAsStream(name)?.bufferedReader()?.use { it.readText() }
            ?: throw IllegalStateException("Index ${indexName.raw} does not exist")
        val root = Json.parseToJsonElement(text).jsonObject
        val searchable = root["searchableAttributes"]?.jsonArray.orEmpty().map { Attribute(it.jsonPrimitive.content) }
        searchable to root.getValue("records").jsonArray.map { it.jsonObject }
    }

    /**
     * Every query word but the last must be a word of a searchable attribute and the last one the
     * start of such a word (case and accents ignored). Facet filters then narrow the matches,
     * facets are counted over all of them, and page/hitsPerPage (or offset/length) pick the hits.
     */
    suspend fun search(query: Query = Query()): ResponseSearch {
        val (searchable, records) = data
        val queryWords = words(query.query.orEmpty())
        val matches = records.filter { record ->
            matchesText(record, searchable, queryWords) && matchesFilters(record, query.facetFilters.orEmpty())
        }
        val facets = query.facets.orEmpty().associateWith { attribute -> count(matches, attribute) }
        val hitsPerPage = query.length ?: query.hitsPerPage ?: DEFAULT_HITS_PER_PAGE
        val page = query.page ?: 0
        val offset = if (query.offset != null && query.length != null) query.offset!! else page * hitsPerPage
        val nbPages = if (hitsPerPage == 0) 0 else (matches.size + hitsPerPage - 1) / hitsPerPage
        return ResponseSearch(
            hits = matches.drop(offset).take(hitsPerPage).map { ResponseSearch.Hit(it) },
            nbHits = matches.size,
            page = page,
            nbPages = nbPages,
            hitsPerPage = hitsPerPage,
            query = query.query.orEmpty(),
            facets = facets
        )
    }

    private fun matchesText(record: JsonObject, searchable: List<Attribute>, queryWords: List<String>): Boolean {
        if (queryWords.isEmpty()) return true
        val recordWords = searchable.flatMap { values(record, it) }.flatMap { words(it) }.toSet()
        return queryWords.dropLast(1).all { it in recordWords } &&
            recordWords.any { it.startsWith(queryWords.last()) }
    }

    private fun matchesFilters(record: JsonObject, facetFilters: List<List<String>>): Boolean =
        facetFilters.all { anyOf ->
            anyOf.any { filter ->
                val attribute = filter.substringBefore(':')
                val value = filter.substringAfter(':')
                value in values(record, Attribute(attribute))
            }
        }

    private fun count(matches: List<JsonObject>, attribute: Attribute): List<Facet> =
        matches.flatMap { values(it, attribute).distinct() }
            .groupingBy { it }
            .eachCount()
            .map { (value, count) -> Facet(value, count) }
            .sortedWith(compareByDescending<Facet> { it.count }.thenBy { it.value })
            .take(MAX_VALUES_PER_FACET)

    companion object {
        private const val DEFAULT_HITS_PER_PAGE = 20
        private const val MAX_VALUES_PER_FACET = 100
        private val NON_WORD = Regex("[^\\p{L}\\p{N}]+")
        private val MARKS = Regex("\\p{Mn}+")

        /** The text values at a dotted attribute path; arrays on the way give all their items. */
        private fun values(record: JsonObject, attribute: Attribute): List<String> {
            var current: List<JsonElement> = listOf(record)
            for (key in attribute.raw.split('.')) {
                current = current.flatMap { element ->
                    when (element) {
                        is JsonObject -> listOfNotNull(element[key])
                        is JsonArray -> element.mapNotNull { (it as? JsonObject)?.get(key) }
                        else -> emptyList()
                    }
                }
            }
            return current.flatMap { if (it is JsonArray) it.toList() else listOf(it) }
                .filter { it is JsonPrimitive && it !is JsonNull }
                .map { it.jsonPrimitive.content }
        }

        private fun words(text: String): List<String> =
            Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD)
                .replace(MARKS, "")
                .split(NON_WORD)
                .filter { it.isNotEmpty() }
    }
}
