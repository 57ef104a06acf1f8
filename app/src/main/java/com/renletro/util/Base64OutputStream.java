package com.renletro.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Filter stream that Base64-encodes or decodes bytes as they pass through, depending on the
 * options.
 */
public class Base64OutputStream extends FilterOutputStream {

	private boolean encode;// Encoding or decoding
	private int position;// Current position in the buffer
	private byte[] buffer;// Small buffer holding converted data
	private int bufferLength;// Length of buffer (3 or 4)
	private int lineLength;// Characters written on the current line
	private boolean breakLines;// Break lines at 76 characters
	private int options;// Record options used to create the decoder
	private byte[] decodabet;// Decoding table for the options
	private boolean suspended;// Is this decoder suspended?
	private byte[] outBuffer;// Buffer holding converted output
	/**
	 * @param out the <tt>OutputStream</tt> to which data is
	 *            written.
	 * @param options bit 1 selects encoding (otherwise decoding),
	 *                bit 8 breaks encoded lines at 76 characters.
	 */
	public Base64OutputStream(OutputStream out, int options) {
		super(out);
		this.breakLines = (options & 8) != 0;
		this.encode = (options & 1) != 0;
		this.bufferLength = encode ? 3 : 4;
		this.buffer = new byte[bufferLength];
		this.position = 0;
		this.lineLength = 0;
		this.suspended = false;
		// Sized for one 4-character encoded group or up to 3 decoded bytes.
		this.outBuffer = new byte[4];
		this.options = options;
		// The table comes from the same options, so decoding uses the alphabet the options select.
		this.decodabet = Base642.getDecodabet(options);
	}   // end constructor

	/**
	 * Writes out any buffered bytes; when decoding, leftover
	 * bytes mean the input was not properly padded.
	 */
	public void finish() throws IOException {
		// When encoding, a partial group of 1 or 2 bytes is still written. When decoding, 1 to 3
		// leftover characters mean the input was cut short.
		if (position > 0) {
			if (encode) {
				out.write(Base642.encode3to4(outBuffer, buffer, position, options));
				position = 0;
			} else {
				throw new IOException("Base64 input not properly padded.");
			}
		}
	}   // end finish

	/**
	 * Flushes and closes the stream.
	 */
	public void close() throws IOException {
		// finish runs first so trailing bytes reach the stream before it closes.
		finish();
		super.close();
		buffer = null;
		out = null;
	}   // end close


	/**
	 * Writes the byte to the output stream after
	 * converting to/from Base64 notation.
	 * When encoding, bytes are buffered three
	 * at a time before the output stream actually
	 * gets a write() call.
	 * When decoding, bytes are buffered four
	 * at a time.
	 *
	 * @param theByte the byte to write
	 */
	public void write(int theByte)
			throws IOException {
		// Encoding suspended?
		if (suspended) {
			// While suspended, bytes pass through unconverted.
			this.out.write(theByte);
			return;
		}

		// Encode?
		if (encode) {
			buffer[position++] = (byte) theByte;
			if (position >= bufferLength) {
				out.write(Base642.encode3to4(outBuffer, buffer, bufferLength, options));
				// Every 3 input bytes give 4 characters, so a break comes after 19 groups.
				lineLength += 4;
				if (breakLines && lineLength >= 76) {
					out.write('\n');
					lineLength = 0;
				}   // end if: end of line
				position = 0;
			}  // end if: end of buffer
		} else {
			// -5 marks white space in the decoding table
			if (decodabet[theByte & 0x7F] > -5) {
				buffer[position++] = (byte) theByte;
				if (position >= bufferLength) {
					int len = Base642.decode4to3(buffer, 0, outBuffer, 0, options);
					out.write(outBuffer, 0, len);
					position = 0;
				}   // end if: end of buffer
			} else if (decodabet[theByte & 0x7F] != -5) {
				throw new IOException("Invalid character in Base64 data.");
			}
		}
	}   // end write

	/**
	 * Calls {@link #write(int)} repeatedly until <var>len</var>
	 * bytes are written.
	 *
	 * @param theBytes array from which to read bytes
	 * @param off      offset to begin reading in the byte array
	 * @param len      Max number of bytes to read into array
	 */
	public void write(byte[] theBytes, int off, int len)
			throws IOException {
		// Encoding suspended?
		if (suspended) {
			this.out.write(theBytes, off, len);
			return;
		}

		// Each byte goes through write(int), so groups and line breaks carry across calls.
		for (int i = 0; i < len; i++) {
			write(theBytes[off + i]);
		}
	}   // end write


}
