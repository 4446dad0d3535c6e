/*
 * Turns protobuf destination items into element data and then into views, and checks which view
 * class each item type gets and what text it shows. The item helper builds a DestItems message
 * with a UTF-8 tag, an optional summary and a fixed jump. The element helper converts it with
 * fromDestItems and passes the data's pattern to createElement. It then binds the same data into
 * the new view, so the pattern decides the class that each cast below expects and the binding
 * fills its text.
 */
package com.baidu.navisdk.ui.destrec

import android.widget.TextView
import com.baidu.entity.pb.DestItems
import com.baidu.entity.pb.JumpInfo
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.element.ElementWrapper
import com.google.protobuf.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Destination-recommendation elements: the protobuf items become element data, and the factory makes each type's view. */
@RunWith(RobolectricTestRunner::class)
class DestRecElementFactoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val wrapper = ElementWrapper(context)

    /**
     * A null summary stays null rather than becoming empty bytes, which lets the second test see a
     * null summaryText.
     */
    private fun item(type: Int, tag: String, summary: String?) = DestItems(
        type, ByteString.copyFromUtf8(tag), summary?.let { ByteString.copyFromUtf8(it) }, JumpInfo(3, "jump_dest_rec_list")
    )

    private fun element(type: Int, tag: String, summary: String? = null): DestRecElement {
        val data = DestRecElementData.fromDestItems(item(type, tag, summary))!!
        // The view class is chosen by the pattern read back from the data, not by the raw type
        // argument, and bindData then fills that view from the same data.
        return createElement(context, "park", wrapper, data.pattern, true).apply { bindData(data) }
    }

    @Test
    fun eachTypeGetsItsViewShowingTheItemsText() {
        val tag = element(1, "免费") as DestRecTagView
        assertEquals("免费", tag.text.toString())
        val label = element(6, "充足", "32") as LabelElementView
        assertEquals("充足", label.findViewById<TextView>(R.id.tag_text).text.toString())
        assertEquals("32", label.findViewById<TextView>(R.id.summary_text).text.toString())
        // types 21, 28 and 31 put the main text on the left, the others on the right
        val twoText = element(21, "步行200米", "5分钟") as DestRecTwoTextElement
        assertEquals("步行200米", twoText.findViewById<TextView>(R.id.left_text).text.toString())
        assertEquals("5分钟", twoText.findViewById<TextView>(R.id.right_text).text.toString())
        // For this type the tag acts as a format pattern: its %s is replaced by the summary 4.8,
        // and the assertion reads the combined text.
        val score = element(12, "评分%s分", "4.8") as DestRecSpannableTextView
        assertEquals("评分4.8分", score.findViewById<TextView>(R.id.bnav_dest_rec_element_spannable).text.toString())
        assertEquals("剩余12个", (element(22, "剩余12个", "0") as DestRecImageTextView)
            .findViewById<TextView>(R.id.bnav_dest_rec_it_text).text.toString())
        assertEquals("去充电", (element(29, "去充电") as GoChargeButtonView).findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals("地上", (element(20, "地上") as DestRecSimpleTextElement).text.toString())
        // codes the factory does not list fall back to the rich text view
        assertEquals("营业中", (element(99, "<b>营业中</b>") as HtmlTextView).text.toString())
    }

    @Test
    fun itemWithoutTagTextGivesNoElementData() {
        // An empty tag yields no data even though a summary is present, while a null summary alone
        // still yields data.
        assertNull(DestRecElementData.fromDestItems(item(1, "", "32")))
        val data = DestRecElementData.fromDestItems(item(4, "P1", null))!!
        assertEquals(4, data.pattern)
        assertNull(data.summaryText)
        assertEquals("jump_dest_rec_list", data.jumpInfo!!.action)
    }
}
