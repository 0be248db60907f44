/*
 * Holds one embedded picture of an ID3 tag, created under the APIC frame id, with its MIME type,
 * description, type code and raw bytes. Equality and hashing use all four values, and the bytes
 * are compared by content.
 */
package com.welsavex.base;

import java.util.Arrays;
import java.util.Objects;

/**
 * Represent an attached picture frame.
 */
public final class AttachedPictureFrame extends Id3Frame {
	public final String description;
	/** Mime type for the embedded picture. */
	public final String mimeType;
	/**
	 * Indicates what the picture is.
	 */
	public final int pictureType;
	/**
	 * Binary data of the described image.
	 */
	public final byte[] pictureData;

	public AttachedPictureFrame(
			String mimeType, String description, int pictureType, byte[] pictureData) {
		super("APIC");
		this.mimeType = mimeType;
		this.description = description;
		this.pictureType = pictureType;
		this.pictureData = pictureData;
	}

	@Override
	public void writeTo(Id3Writer writer) {
		// Only the picture type and bytes are handed to the writer; the MIME type and description
		// are not passed.
		writer.writePicture(pictureType, pictureData);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses an exact class comparison, so an instance of a subclass never equals this frame.
		if(o == null || AttachedPictureFrame.class != o.getClass()){
			return false;
		}
		AttachedPictureFrame other = (AttachedPictureFrame) o;
		return pictureType == other.pictureType
				&& Objects.equals(mimeType, other.mimeType)
				&& Objects.equals(description, other.description)
				&& Arrays.equals(pictureData, other.pictureData);
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, so equal frames produce equal
		// hashes.
		int hash = 17;
		hash = 31 * hash + pictureType;
		hash = 31 * hash + Objects.hashCode(mimeType);
		hash = 31 * hash + Objects.hashCode(description);
		hash = 31 * hash + Arrays.hashCode(pictureData);
		return hash;
	}

	@Override
	public String toString() {
		return id + ": mimeType=" + mimeType + ", description=" + description;
	}
}
