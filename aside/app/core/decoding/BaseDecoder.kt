/*
 * Abstract base that serves as its own kotlinx.serialization Decoder and CompositeDecoder, and
 * also declares worker creation, metadata buffer decoding, a view visitor, font callbacks and
 * animation value hooks. Float, double, boolean, char, string and enum reads all cast the result
 * of decodeValue, which throws unless a subclass overrides it. Int, long, byte and short reads are
 * abstract instead. Each element read ignores the descriptor and index and defers to the matching
 * plain read. beginStructure and decodeInline return this, so nested structures are read from the
 * same object.
 */
package app.core.decoding

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.animation.AnimationTarget
import app.work.WorkLogger
import app.work.WorkerFactoryLog
import com.yandex.div.core.view2.divs.widgets.DivCustomWrapper
import com.yandex.div.core.view2.divs.widgets.DivHolderView
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView
import com.yandex.div.core.view2.divs.widgets.DivVideoView
import java.nio.ByteBuffer
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class BaseDecoder : Decoder, CompositeDecoder {

    constructor()

    /**
     * A value of another type from decodeValue fails here with ClassCastException, not
     * SerializationException.
     */
    override fun decodeFloat(): Float = decodeValue() as Float

    /**
     * Every xxxElement override drops descriptor and index, so element order is whatever order the
     * subclass's plain reads produce.
     */
    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeDouble(): Double = decodeValue() as Double

    open fun instantiateWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // createWorker runs first and its result is not used; the worker is then built
        // reflectively from the class name.
        createWorker(appContext, workerClassName, workerParameters)
        // A name that is not found, or not a ListenableWorker subclass, is logged under
        // WorkerFactoryLog.TAG and rethrown unchanged.
        val workerClass = try {
            Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryLog.TAG, "Invalid class: $workerClassName", e)
            throw e
        }
        // The worker class needs a (Context, WorkerParameters) constructor; a missing or throwing
        // constructor is logged and rethrown.
        val worker = try {
            workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(appContext, workerParameters)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryLog.TAG, "Could not instantiate $workerClassName", e)
            throw e
        }
        // A worker that reports isUsed has already been run, so it is rejected rather than
        // returned.
        if (worker.isUsed) {
            throw IllegalStateException(
                "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" +
                    workerClassName +
                    ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
        }
        return worker
    }

    open fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        val buffer = inputBuffer.data!!
        // The buffer must start at position 0 and be backed by an array with offset 0; otherwise
        // checkArgument throws before the two-argument decode is reached.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(inputBuffer, buffer)
    }

    /**
     * This default makes every cast-based read above throw SerializationException, naming the
     * runtime class.
     */
    open fun decodeValue(): Any =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * The typed visit overloads below all land here, and by default it does nothing.
     */
    open fun defaultVisit(view: DivHolderView<*>) {}

    open fun visit(view: View) {}

    open fun visit(view: DivCustomWrapper) {
        defaultVisit(view)
    }

    open fun visit(view: DivPagerView) {
        defaultVisit(view)
    }

    open fun visit(view: DivRecyclerView) {
        defaultVisit(view)
    }

    open fun visit(view: DivVideoView) {
        defaultVisit(view)
    }

    /**
     * The same instance serves as decoder for each nesting level, and endStructure does nothing,
     * so no per-structure state is kept.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    override fun decodeChar(): Char = decodeValue() as Char

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The Int from decodeValue is returned as the enum's element index.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * previousValue is ignored, so each element is decoded fresh and not merged.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeString(): String = decodeValue() as String

    /**
     * Because decodeNotNullMark returns true here, this reaches decodeSerializableValue unless a
     * subclass overrides the mark; a nullable deserializer skips the mark check entirely.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? =
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null
        else decodeSerializableValue(deserializer)

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeNotNullMark(): Boolean = true

    /**
     * The element's own descriptor, looked up by index, is passed on, not the parent descriptor.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    /**
     * Declares no return value; instantiateWorker only calls it for its side effects.
     */
    abstract fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters)

    /**
     * Called only after the one-argument decode has checked the buffer layout.
     */
    abstract fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    abstract fun describe(): String

    abstract fun findContextual(kClass: KClass<*>, typeArguments: List<*>): DeserializationStrategy<*>?

    abstract fun findPolymorphic(baseClass: KClass<*>, value: Any?): DeserializationStrategy<*>?

    abstract fun findPolymorphic(baseClass: KClass<*>, serialName: String?): DeserializationStrategy<*>?

    abstract fun getValue(target: AnimationTarget): Float

    /**
     * Abstract hooks with no default in this class, so every concrete subclass supplies them.
     */
    abstract fun findViewById(id: Int): View?

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fromCache: Boolean)

    abstract fun hasView(): Boolean

    abstract fun setValue(target: AnimationTarget, value: Float)

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    // The argument is ignored.
    constructor(variant: Int)
}
