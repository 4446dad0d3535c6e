// Stand-in for the app's own API server: the city-walk endpoints of app.api.CityWalkService (fences, alarm, rating tags, comments) and the road books of app.api.RoadBookService, by distance from the given point.
package apiserver

import com.talteno.phone.data.model.request.SubmitCityWalkRatingRequest
import com.talteno.phone.data.model.response.roadbook.ViaPoint
import com.talteno.phone.data.model.response.roadbook.ViaPointType
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS = 6_371_008.8

/** How far "nearby" reaches when the request gives no radius, in metres. */
private const val NEARBY_FENCES = 5_000.0
private const val NEARBY_ROAD_BOOKS = 20_000.0

internal fun placeRoutes(routes: MutableMap<String, Route>) {
    routes["/api/lbs/fence/nearby"] = Route(false) {
        val (lat, lng) = point()
        val radius = (fields()["radius"] as? Number)?.toDouble() ?: NEARBY_FENCES
        val near = store.fences.values.map { it to distance(lat, lng, it.latitude, it.longitude) }
            .filter { it.second <= radius }
            .sortedBy { it.second }
        ok(mapOf("list" to near.map { (fence, d) -> fenceView(fence, d) }))
    }
    routes["/api/lbs/fence/alarm"] = Route(true) {
        val fence = fenceOf(fields()) ?: fail(Codes.NOT_FOUND, "不在围栏内")
        account.lastFenceId = fence.id
        ok(fence.id)
    }
    routes["/api/lbs/comment/tags"] = Route(false) {
        val uses = store.fences.values.flatMap { it.tagUses }.groupingBy { it }.eachCount()
        val tags = store.ratingTags.sortedWith(compareByDescending<String> { uses[it] ?: 0 }.thenBy { it })
        ok(mapOf("tags" to tags.map { mapOf("name" to it, "count" to (uses[it] ?: 0)) }))
    }
    routes["/api/lbs/comment/submit"] = Route(true) { submitComment() }
    routes["/api/sport/book/recommend"] = Route(false) {
        val (lat, lng) = point()
        val radius = (fields()["radius"] as? Number)?.toDouble() ?: NEARBY_ROAD_BOOKS
        val near = store.roadBooks.values.map { it to distance(lat, lng, it.points[0].latitude, it.points[0].longitude) }
            .filter { it.second <= radius }
            .sortedBy { it.second }
        ok(mapOf("list" to near.map { (book, d) ->
            mapOf(
                "id" to book.id,
                "name" to book.name,
                "distance" to length(book),
                "startDistance" to d.roundToLong(),
                "pointCount" to book.points.size,
            )
        }))
    }
    routes["/api/sport/book/detail/{}"] = Route(false) {
        val book = store.roadBooks[pathId] ?: fail(Codes.NOT_FOUND, "路书不存在")
        ok(mapOf("id" to book.id, "name" to book.name, "distance" to length(book), "viaPoints" to viaPoints(book)))
    }
}

/** The point of the request: its latitude and longitude fields. */
private fun Call.point(): Pair<Double, Double> {
    val fields = fields()
    val lat = (fields["latitude"] as? Number)?.toDouble()
    val lng = (fields["longitude"] as? Number)?.toDouble()
    if (lat == null || lng == null || lat !in -90.0..90.0 || lng !in -180.0..180.0) fail(Codes.BAD_PARAM, "没有位置")
    return lat to lng
}

/** The fence a request names by fenceId, or the nearest one whose circle holds its point. */
private fun Call.fenceOf(fields: Map<String, Any?>): Fence? {
    (fields["fenceId"] as? String)?.let { return store.fences[it] }
    val (lat, lng) = point()
    return store.fences.values.map { it to distance(lat, lng, it.latitude, it.longitude) }
        .filter { (fence, d) -> d <= fence.radius }
        .minByOrNull { it.second }?.first
}

/**
 * A comment on the fence named by fenceId, or else on the user's last fence alarm, or else on the fence that the
 * user's latest walk passed through.
 */
private fun Call.submitComment(): Any {
    val request = json(SubmitCityWalkRatingRequest::class.java)
    val fenceId = fields()["fenceId"] as? String ?: account.lastFenceId ?: walkedFence()?.id
    val fence = fenceId?.let { store.fences[it] } ?: fail(Codes.NOT_FOUND, "围栏不存在")
    if (request.rating !in 0f..5f) fail(Codes.BAD_PARAM, "评分超出范围")
    request.tags.firstOrNull { it !in store.ratingTags }?.let { fail(Codes.BAD_PARAM, "未知标签 $it") }
    fence.ratings.add(request.rating)
    fence.tagUses.addAll(request.tags)
    fence.comments.add(request.content)
    return ok(mapOf("list" to listOf(fenceView(fence, null))))
}

/** The fence whose circle held the last point inside any fence of the user's latest walk, if any did. */
private fun Call.walkedFence(): Fence? {
    val walk = account.records.filter { it.record.sportMode in WALKS }.maxByOrNull { it.record.startTime } ?: return null
    return walk.record.track.asReversed().firstNotNullOfOrNull { p ->
        store.fences.values.firstOrNull { distance(p.lat, p.lng, it.latitude, it.longitude) <= it.radius }
    }
}

private fun fenceView(fence: Fence, distance: Double?): Map<String, Any?> = mapOf(
    "id" to fence.id,
    "name" to fence.name,
    "latitude" to fence.latitude,
    "longitude" to fence.longitude,
    "radius" to fence.radius,
    "distance" to distance?.roundToLong(),
    "rating" to if (fence.ratings.isEmpty()) null else fence.ratings.average(),
    "ratingCount" to fence.ratings.size,
)

/** The road book's points as the app's ViaPoint: start, pass and end, each with its distance from the one before. */
private fun viaPoints(book: RoadBookEntry): List<ViaPoint> = book.points.mapIndexed { i, p ->
    ViaPoint(
        id = "${book.id}-$i",
        name = p.name,
        locationDescription = p.description,
        pointDescription = p.description,
        imageUrl = p.image,
        lng = p.longitude,
        lat = p.latitude,
        type = when (i) {
            0 -> ViaPointType.VIA_POINT_TYPE_START
            book.points.lastIndex -> ViaPointType.VIA_POINT_TYPE_END
            else -> ViaPointType.VIA_POINT_TYPE_PASS
        },
        position = i,
        preDistance = if (i == 0) "0" else distance(book.points[i - 1].latitude, book.points[i - 1].longitude, p.latitude, p.longitude).roundToLong().toString(),
    )
}

/** The length of the road book through its points, in whole metres. */
private fun length(book: RoadBookEntry): Long = book.points.zipWithNext { a, b ->
    distance(a.latitude, a.longitude, b.latitude, b.longitude)
}.sum().roundToLong()

/** Great-circle distance in metres (haversine). */
private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * EARTH_RADIUS * asin(sqrt(h))
}
