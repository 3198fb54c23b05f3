package app.sample;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import decoder.CryptoData;
import decoder.DecoderInputBuffer;
import extractor.TrackOutput.EncryptionInfo;
import upstream.Allocation;
import upstream.SampleAllocator;
import util.Assertions;
import util.ParsableByteArray;
import util.Util;

/**
 * A queue of media samples backed by an {@link SampleAllocator}.
 */
public final class SampleDataQueue {

  public final int allocationLength;
  public final SampleAllocator allocator;
  public final ParsableByteArray scratch;

  public AllocationNode firstAllocationNode;
  public AllocationNode readAllocationNode;
  public AllocationNode writeAllocationNode;

  public long readPosition;

  /**
   * @param allocator The {@link SampleAllocator} to obtain media buffers from.
   */
  public SampleDataQueue(SampleAllocator allocator) {
    this.allocator = allocator;
    allocationLength = allocator.allocationSize;
    scratch = new ParsableByteArray(32);
    firstAllocationNode = new AllocationNode(0, allocationLength);
    readAllocationNode = firstAllocationNode;
    writeAllocationNode = firstAllocationNode;
  }

  /**
   * Returns the allocations of all nodes that end at or before {@code absolutePosition} to the
   * allocator.
   *
   * @param absolutePosition The absolute position to discard up to, or -1 to do nothing.
   */
  public void discardTo(long absolutePosition) {
    if (absolutePosition == -1L) {
      return;
    }
    while (absolutePosition >= firstAllocationNode.endPosition) {
      Allocation allocation = firstAllocationNode.allocation;
      synchronized (allocator) {
        allocator.availableAllocations[allocator.availableCount++] = allocation;
        allocator.allocatedCount--;
        allocator.notifyAll();
      }
      firstAllocationNode.allocation = null;
      AllocationNode next = firstAllocationNode.next;
      firstAllocationNode.next = null;
      firstAllocationNode = next;
    }
    if (readAllocationNode.startPosition < firstAllocationNode.startPosition) {
      readAllocationNode = firstAllocationNode;
    }
  }

  /**
   * Makes sure the write node has an allocation and returns how many of {@code length} bytes fit
   * into it.
   */
  public int preAppend(int length) {
    AllocationNode writeNode = this.writeAllocationNode;
    if (writeNode.allocation == null) {
      Allocation allocation;
      synchronized (allocator) {
        int allocatedCount = ++allocator.allocatedCount;
        int availableCount = allocator.availableCount;
        // Reuse a returned allocation if there is one, else create a new one.
        if (availableCount > 0) {
          availableCount--;
          allocator.availableCount = availableCount;
          allocation = allocator.availableAllocations[availableCount];
          allocator.availableAllocations[allocator.availableCount] = null;
        } else {
          allocation = new Allocation(0, new byte[allocator.allocationSize]);
          Allocation[] availableAllocations = allocator.availableAllocations;
          if (allocatedCount > availableAllocations.length) {
            allocator.availableAllocations =
                Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
          }
        }
      }
      AllocationNode next =
          new AllocationNode(this.writeAllocationNode.endPosition, allocationLength);
      writeNode.allocation = allocation;
      writeNode.next = next;
    }
    return Math.min(length, (int) (this.writeAllocationNode.endPosition - readPosition));
  }

  /**
   * Reads data from the queue into a {@link ByteBuffer}, yielding the node for reading
   * subsequent data.
   *
   * @param node             The node from which to start reading.
   * @param absolutePosition The position in the stream from which data should be read.
   * @param buffer           The buffer into which data should be written.
   * @param length           The length of the required read.
   * @return The next node to read from.
   */
  public static AllocationNode readToBuffer(
      AllocationNode node, long absolutePosition, ByteBuffer buffer, int length) {
    AllocationNode currentNode = node;
    while (absolutePosition >= currentNode.endPosition) {
      currentNode = currentNode.next;
    }
    int remaining = length;
    while (remaining > 0) {
      int toCopy = Math.min(remaining, (int) (currentNode.endPosition - absolutePosition));
      Allocation allocation = currentNode.allocation;
      buffer.put(allocation.data,
          (int) (absolutePosition - currentNode.startPosition) + allocation.offset,
          toCopy);
      remaining -= toCopy;
      absolutePosition += toCopy;
      if (absolutePosition == currentNode.endPosition) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  /**
   * Reads data from the queue into an array, yielding the node for reading subsequent data.
   *
   * @param node           The node from which to start reading.
   * @param absolutePosition The position in the stream from which data should be read.
   * @param buffer         The buffer into which data should be written.
   * @param length         The length of the required read.
   * @return The next node to read from.
   */
  public static AllocationNode readToArray(AllocationNode node, long absolutePosition,
      byte[] buffer, int length) {
    AllocationNode currentNode = node;
    while (absolutePosition >= currentNode.endPosition) {
      currentNode = currentNode.next;
    }
    int remaining = length;
    while (remaining > 0) {
      int toCopy = Math.min(remaining, (int) (currentNode.endPosition - absolutePosition));
      Allocation allocation = currentNode.allocation;
      System.arraycopy(allocation.data,
          (int) (absolutePosition - currentNode.startPosition) + allocation.offset,
          buffer,
          length - remaining,
          toCopy);
      remaining -= toCopy;
      absolutePosition += toCopy;
      if (absolutePosition == currentNode.endPosition) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  public static AllocationNode readSampleData(
      AllocationNode node, DecoderInputBuffer decoderInputBuffer,
      SampleQueue.SampleHeader sampleHeader, ParsableByteArray parsableBuffer) {
    // Flag 1 << 30: the sample is encrypted.
    if (decoderInputBuffer.hasFlag(1073741824)) {
      // Read the signal byte.
      long readPosition = sampleHeader.offset;
      parsableBuffer.reset(1);
      node = readToArray(node, readPosition, parsableBuffer.data, 1);
      readPosition++;
      byte signalByte = parsableBuffer.data[0];
      boolean subsampleEncryption = (signalByte & 0x80) != 0;
      int ivSize = signalByte & 0x7F;

      // Read the initialization vector.
      CryptoData cryptoData = decoderInputBuffer.cryptoInfo;
      if (cryptoData.iv == null) {
        cryptoData.iv = new byte[16];
      } else {
        Arrays.fill(cryptoData.iv, (byte) 0);
      }
      node = readToArray(node, readPosition, cryptoData.iv, ivSize);
      readPosition += ivSize;

      // Read the subsample count, if present.
      int subsampleCount;
      if (subsampleEncryption) {
        parsableBuffer.reset(2);
        node = readToArray(node, readPosition, parsableBuffer.data, 2);
        readPosition += 2;
        subsampleCount = parsableBuffer.readUnsignedShort();
      } else {
        subsampleCount = 1;
      }

      // Write the clear and encrypted subsample sizes.
      int[] clearDataSizes = cryptoData.numBytesOfClearData;
      if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
        clearDataSizes = new int[subsampleCount];
      }
      int[] encryptedDataSizes = cryptoData.numBytesOfEncryptedData;
      if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
        encryptedDataSizes = new int[subsampleCount];
      }
      if (subsampleEncryption) {
        int subsampleDataLength = 6 * subsampleCount;
        parsableBuffer.reset(subsampleDataLength);
        node = readToArray(node, readPosition, parsableBuffer.data, subsampleDataLength);
        readPosition += subsampleDataLength;
        parsableBuffer.setPosition(0);
        for (int i = 0; i < subsampleCount; i++) {
          clearDataSizes[i] = parsableBuffer.readUnsignedShort();
          encryptedDataSizes[i] = parsableBuffer.readUnsignedIntToInt();
        }
      } else {
        clearDataSizes[0] = 0;
        encryptedDataSizes[0] = sampleHeader.size - (int) (readPosition - sampleHeader.offset);
      }

      // Populate the crypto info and its framework counterpart.
      EncryptionInfo encryptionInfo = sampleHeader.encryptionInfo;
      byte[] key = encryptionInfo.key;
      byte[] iv = cryptoData.iv;
      cryptoData.numSubSamples = subsampleCount;
      cryptoData.numBytesOfClearData = clearDataSizes;
      cryptoData.numBytesOfEncryptedData = encryptedDataSizes;
      cryptoData.key = key;
      cryptoData.iv = iv;
      cryptoData.mode = encryptionInfo.mode;
      cryptoData.encryptedBlocks = encryptionInfo.encryptedBlocks;
      cryptoData.clearBlocks = encryptionInfo.clearBlocks;
      MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoData.frameworkCryptoInfo;
      frameworkCryptoInfo.numSubSamples = subsampleCount;
      frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
      frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
      frameworkCryptoInfo.key = key;
      frameworkCryptoInfo.iv = iv;
      frameworkCryptoInfo.mode = cryptoData.mode;
      if (Util.SDK_INT >= 24) {
        CryptoData.PatternHolder patternHolder = cryptoData.patternHolder;
        MediaCodec.CryptoInfo.Pattern pattern = patternHolder.pattern;
        pattern.set(cryptoData.encryptedBlocks, cryptoData.clearBlocks);
        patternHolder.frameworkCryptoInfo.setPattern(pattern);
      }

      // Adjust the offset and size to take into account the bytes read.
      long nNum = readPosition - sampleHeader.offset;
      sampleHeader.offset = sampleHeader.offset + ((int) nNum);
      sampleHeader.size = sampleHeader.size - ((int) nNum);
    }

    // Flag 1 << 28: the sample carries supplemental data.
    if (decoderInputBuffer.hasFlag(268435456)) {
      // Read the extension size.
      parsableBuffer.reset(4);
      node = readToArray(node, sampleHeader.offset, parsableBuffer.data, 4);
      int extensionSize = parsableBuffer.readUnsignedIntToInt();
      sampleHeader.offset = sampleHeader.offset + 4L;
      sampleHeader.size = sampleHeader.size - 4;

      // Write the sample data.
      decoderInputBuffer.ensureSpaceForWrite(extensionSize);
      node = readToBuffer(node, sampleHeader.offset, decoderInputBuffer.data, extensionSize);
      sampleHeader.offset = sampleHeader.offset + extensionSize;
      sampleHeader.size = sampleHeader.size - extensionSize;
      // Write the remaining data into the supplemental data buffer.
      ByteBuffer bbuf = decoderInputBuffer.supplementalData;
      if (bbuf == null || bbuf.capacity() < sampleHeader.size) {
        decoderInputBuffer.supplementalData = ByteBuffer.allocate(sampleHeader.size);
      } else {
        bbuf.clear();
      }

      node = readToBuffer(node, sampleHeader.offset, decoderInputBuffer.supplementalData,
          sampleHeader.size);
      return node;
    }

    // Write the sample data.
    decoderInputBuffer.ensureSpaceForWrite(sampleHeader.size);
    node = readToBuffer(node, sampleHeader.offset, decoderInputBuffer.data, sampleHeader.size);
    return node;
  }

  // Internal methods.

  /**
   * Returns the allocations of {@code fromNode} and the following nodes that hold one to the
   * allocator.
   */
  public void freeAllocationNodes(AllocationNode fromNode) {
    if (fromNode.allocation == null) {
      // There's nothing to free.
      return;
    }
    synchronized (allocator) {
      AllocationNode node = fromNode;
      while (node != null) {
        Allocation[] availableAllocations = allocator.availableAllocations;
        int index = allocator.availableCount++;
        availableAllocations[index] = node.allocation;
        allocator.allocatedCount--;
        node = node.next;
        if (node == null || node.allocation == null) {
          node = null;
        }
      }
      allocator.notifyAll();
    }
    fromNode.allocation = null;
    fromNode.next = null;
  }

  /**
   * A node in a linked list of {@link Allocation}s held by the output.
   */
  public static final class AllocationNode {

    /**
     * The start position of the node in the sample data.
     */
    public long startPosition;
    /**
     * The end position of the node in the sample data.
     */
    public long endPosition;
    /**
     * The {@link Allocation} being wrapped.
     */
    public Allocation allocation;
    /**
     * The next {@link AllocationNode} in the list.
     */
    public AllocationNode next;

    public AllocationNode(long startPosition, int allocationLength) {
      Assertions.checkState(allocation == null);
      this.startPosition = startPosition;
      this.endPosition = startPosition + allocationLength;
    }
  }
}
