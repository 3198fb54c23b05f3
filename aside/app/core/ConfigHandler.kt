/*
 * Validates values, lists and header codes, with the rule for each check chosen by the `kind`
 * number given at construction. `isValid` picks both the expected boxed type (Long or Double) and
 * the allowed range from `kind`. `isNotEmpty` and the remaining interface methods behave the same
 * for every kind. The companion object holds stateless static helpers for indexing, string
 * building and lazy lookup.
 */
package app.core

import android.util.JsonReader
import androidx.transition.Transition
import app.di.AppComponent
import com.yandex.div.internal.widget.tabs.TabView
import contracts.ConfigContract
import lazy.LazyFactory
import metadata.FrameDecoder
import patch.DownloaderProvider
import patchloader.PatchDownloader
import reportjson.ReportJsonReader
import validation.ListValidator
import validation.ValueValidator

class ConfigHandler(@JvmField val kind: Int) : Transition.g_2, ConfigContract, DownloaderProvider, TabView.a_2,
    FrameDecoder.FramePredicate, ReportJsonReader.ObjectReader, ValueValidator, ListValidator {

    override fun readJson(reader: JsonReader): Any? = ReportJsonReader.readEntry(reader)

    override fun getDownloader(): PatchDownloader {
        // There is no success path: every call throws, so callers get an AssertionError instead of
        // a downloader.
        throw AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ")
    }

    override fun isNotEmpty(list: List<*>): Boolean {
        // Every branch, including else, tests size >= 1, so the result does not depend on kind: an
        // empty list gives false and any other list gives true.
        return when (this.kind) {
            12 -> list.size >= 1
            14 -> list.size >= 1
            20 -> list.size >= 1
            else -> list.size >= 1
        }
    }

    override fun isValid(value: Any?): Boolean {
        // A value of the wrong type throws ClassCastException, and a null value fails the cast and
        // throws. For example, kind 24 accepts 180L but rejects 400L, and kind 22 rejects 0.0. Any
        // kind not listed, such as 0, expects a Double in [0, 1].
        return when (this.kind) {
            11 -> (value as Long) >= 0L
            13 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            18 -> (value as Long) >= 0L
            19 -> (value as Long) >= 0L
            21 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            22 -> (value as Double) > 0.0
            23 -> (value as Long) >= 0L
            24 -> {
                val l = value as Long
                l >= 0L && l <= 360L
            }
            25 -> (value as Double) >= 0.0
            26 -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
            27 -> (value as Double) >= 0.0
            else -> {
                val d = value as Double
                d >= 0.0 && d <= 1.0
            }
        }
    }

    override fun b(listener: Transition.f_2, transition: Transition, reverse: Boolean) {
        // The reverse flag is ignored; the listener's e is called with the transition either way.
        listener.e(transition)
    }

    // Matches the character codes of "COMM" and "MLLT".
    override fun matchesHeader(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // majorVersion 2 lets the fourth code be skipped, so only three codes need to match.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) ||
               (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))
    }

    override fun g(): Int {
        @Suppress("UNUSED_VARIABLE")
        val ignored = TabView.v
        // The result is always Int.MAX_VALUE; reading TabView.v has no effect on it.
        return Int.MAX_VALUE
    }

    companion object {

        // Accepts only 1 to 4; any other value throws NullPointerException.
        @JvmStatic
        fun normalizeIndex(i: Int): Int {
            return when (i) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun getFromEnd(index: Int, list: ArrayList<*>): Any? {
            // The index counts back from the end, so index 1 gives the last element. With size 5,
            // index 2 reads list[3]. Index 0, or an index above the size, throws
            // IndexOutOfBoundsException.
            return list[list.size - index]
        }

        @JvmStatic
        fun concatWithInt(value: Int, prefix: String, suffix: String): String {
            // For example, (7, "a", "b") gives "a7b".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        /**
         * The component and id are wrapped in a provider, which is passed to LazyFactory.create.
         */
        @JvmStatic
        fun toLazy(appComponent: AppComponent, id: Int) =
            LazyFactory.create(AppComponent.ComponentProvider<Any?>(appComponent, id))
    }
}
