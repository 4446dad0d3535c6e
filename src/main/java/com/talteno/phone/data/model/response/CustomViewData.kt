package com.talteno.phone.data.model.response

/**
 * One cell of a server-described page: viewType picks text or image. width and the margins are
 * in dp, -1 and -2 meaning match and wrap; aspectRatio -1 and -2 likewise set the height.
 */
data class CustomViewData(
    val viewType: String? = null,
    val text: String? = null,
    val textColor: String? = null,
    val textSize: Float = 0f,
    val textLineSpacing: Float = 0f,
    val textStyle: String? = null,
    val gravity: String? = null,
    val width: Int = -1,
    val aspectRatio: Float = -2f,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val backgroundColor: String? = null,
    val backgroundUrl: String? = null,
    val imageUrl: String? = null,
)
