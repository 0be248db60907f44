/*
 * A single Parcelable creator that serves many record types, with kind choosing the type both for
 * unpacking and for array creation. createFromParcel(Parcel) holds the per-type read logic, either
 * inline or by handing the parcel to the type's own constructor or CREATOR. The loader-taking
 * overload serves kinds 34 and 35 and forwards every other kind to the one-argument path, which in
 * turn sends 34 and 35 back with a null loader. A parcel carries no field names, so each inline
 * branch must read fields in exactly the order and encoding its writer used; one misplaced read
 * shifts every field after it.
 */
package com.welsavex.base;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.welsavex.base.coupon.Coupon;
import com.welsavex.base.widget.border.Quote;
import com.welsavex.blank.model.font.DownloadFontItem;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
   // Selects which Parcelable type this creator builds.
   public final int kind;


   public ParcelCreator(int kind) {
      this.kind = kind;
   }

   // The saved view states (34, 35) read their super state with the loader they are given.
   public Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch(this.kind) {
      case 34:
         return new SavedState(parcel, loader);
      case 35:
         return new CheckedState(parcel, loader);
      default:
         // Every kind other than 34 and 35 ignores the loader and takes the one-argument path.
         return createFromParcel(parcel);
      }
   }

   /**
    * Kinds not listed below, such as 29 or any value above 35, fall to the default branch and
    * produce a SourceEntry.
    */
   public Object createFromParcel(Parcel parcel) {
      switch(this.kind) {
      case 0:
         return new GradientConfig(parcel);
      case 1:
         return new ParcelRecord(parcel);
      case 2:
         return new TextSticker(parcel);
      case 3:
         LaunchInfo launchInfo = new LaunchInfo();
         launchInfo.tag = parcel.readString();
         launchInfo.code = parcel.readInt();
         return launchInfo;
      case 4:
         // Each of these defaults is overwritten by the reads below.
         ManagerState managerState = new ManagerState();
         managerState.primaryKey = null;
         managerState.resultKeys = new ArrayList();
         managerState.results = new ArrayList();
         managerState.entries = parcel.createTypedArrayList(EntryState.CREATOR);
         managerState.addedKeys = parcel.createStringArrayList();
         managerState.records = parcel.createTypedArray(RecordState.CREATOR);
         managerState.recordIndex = parcel.readInt();
         managerState.primaryKey = parcel.readString();
         managerState.resultKeys = parcel.createStringArrayList();
         managerState.results = parcel.createTypedArrayList(Bundle.CREATOR);
         managerState.launchInfos = parcel.createTypedArrayList(LaunchInfo.CREATOR);
         return managerState;
      case 5:
         return new EntryState(parcel);
      case 6:
         // The StyleState constructor first consumes its own leading part of the parcel, and the
         // remaining fields follow it. A flag byte of exactly 1 means true; any other byte means
         // false.
         StyleState styleState = new StyleState(parcel);
         styleState.values = parcel.createIntArray();
         styleState.selected = parcel.readInt();
         boolean styleEnabled;
         if(parcel.readByte() == 1) {
            styleEnabled = true;
         } else {
            styleEnabled = false;
         }

         styleState.enabled = styleEnabled;
         boolean styleLocked;
         if(parcel.readByte() == 1) {
            styleLocked = true;
         } else {
            styleLocked = false;
         }

         styleState.locked = styleLocked;
         return styleState;
      case 7:
         return new ParcelRecord(parcel);
      case 8:
         // Each optional nested object is preceded by an int marker: 0 means absent (null), and
         // any other value means its data follows. The final boolean is also an int, where any
         // nonzero value means true.
         long mediaId = parcel.readLong();
         Uri mediaUri = (Uri)parcel.readParcelable(MediaEntry.class.getClassLoader());
         EditorSettingsHolder settingsHolder;
         if(parcel.readInt() == 0) {
            settingsHolder = null;
         } else {
            settingsHolder = EditorSettingsHolder.CREATOR.createFromParcel(parcel);
         }

         MediaDetails details = null;
         if(parcel.readInt() != 0) {
            details = MediaDetails.CREATOR.createFromParcel(parcel);
         }

         boolean mediaFlag;
         if(parcel.readInt() != 0) {
            mediaFlag = true;
         } else {
            mediaFlag = false;
         }

         return new MediaEntry(mediaId, mediaUri, settingsHolder, details, mediaFlag, 32);
      case 9:
         // Every nullable boxed value here follows the marker rule, where an int 0 gives null and
         // otherwise the value follows. A present Integer therefore takes two ints in the stream,
         // and an absent one takes one.
         Integer firstInteger;
         if(parcel.readInt() == 0) {
            firstInteger = null;
         } else {
            firstInteger = Integer.valueOf(parcel.readInt());
         }

         SpecKind specKind = (SpecKind)parcel.readSerializable();
         Integer secondInteger;
         if(parcel.readInt() == 0) {
            secondInteger = null;
         } else {
            secondInteger = Integer.valueOf(parcel.readInt());
         }

         ArrayList strings = parcel.createStringArrayList();
         Float firstFloat;
         if(parcel.readInt() == 0) {
            firstFloat = null;
         } else {
            firstFloat = Float.valueOf(parcel.readFloat());
         }

         Float secondFloat;
         if(parcel.readInt() == 0) {
            secondFloat = null;
         } else {
            secondFloat = Float.valueOf(parcel.readFloat());
         }

         Float thirdFloat;
         if(parcel.readInt() == 0) {
            thirdFloat = null;
         } else {
            thirdFloat = Float.valueOf(parcel.readFloat());
         }

         Float fourthFloat;
         if(parcel.readInt() == 0) {
            fourthFloat = null;
         } else {
            fourthFloat = Float.valueOf(parcel.readFloat());
         }

         Float fifthFloat;
         if(parcel.readInt() == 0) {
            fifthFloat = null;
         } else {
            fifthFloat = Float.valueOf(parcel.readFloat());
         }

         Float sixthFloat;
         if(parcel.readInt() == 0) {
            sixthFloat = null;
         } else {
            sixthFloat = Float.valueOf(parcel.readFloat());
         }

         String text = parcel.readString();
         ArrayList items;
         if(parcel.readInt() == 0) {
            items = null;
         } else {
            // A list is written as a marker, then a count, then that many SpecItems. For example,
            // marker 1 with count 2 reads two items, while marker 0 reads no count at all. A
            // negative count makes the ArrayList constructor throw.
            int itemCount = parcel.readInt();
            items = new ArrayList(itemCount);
            int itemIndex = 0;

            while(itemIndex != itemCount) {
               items.add(SpecItem.CREATOR.createFromParcel(parcel));
               ++itemIndex;
            }
         }

         Float seventhFloat;
         if(parcel.readInt() == 0) {
            seventhFloat = null;
         } else {
            seventhFloat = Float.valueOf(parcel.readFloat());
         }

         Integer thirdInteger;
         if(parcel.readInt() == 0) {
            thirdInteger = null;
         } else {
            thirdInteger = Integer.valueOf(parcel.readInt());
         }

         SpecItem extra;
         if(parcel.readInt() == 0) {
            extra = null;
         } else {
            extra = SpecItem.CREATOR.createFromParcel(parcel);
         }

         SpecItem option;
         if(parcel.readInt() == 0) {
            option = null;
         } else {
            option = SpecItem.CREATOR.createFromParcel(parcel);
         }

         ArrayList entries;
         if(parcel.readInt() == 0) {
            entries = null;
         } else {
            int entryCount = parcel.readInt();
            entries = new ArrayList(entryCount);
            int entryIndex = 0;

            while(entryIndex != entryCount) {
               entries.add(SpecItem.CREATOR.createFromParcel(parcel));
               ++entryIndex;
            }
         }

         String secondText = parcel.readString();
         String thirdText = parcel.readString();
         // Arguments follow the StyleSpec constructor's parameter order, and the reads above
         // follow the writer's order.
         return new StyleSpec(firstInteger, specKind, secondInteger, strings, firstFloat, secondFloat, thirdFloat, fourthFloat, fifthFloat, sixthFloat, text, items, seventhFloat, thirdInteger, extra, option, entries, secondText, thirdText);
      case 10:
         return new ImageAttr(parcel);
      case 11:
         // The sender is passed to FontCallback.checkNotNull before it is cast. Java evaluates the
         // remaining arguments left to right, so the Intent is read before the two ints, and the
         // first int before the second.
         Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         FontCallback.checkNotNull(senderParcelable);
         return new SenderRequest((IntentSender)senderParcelable, (Intent)parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
      case 12:
         PositionState positionState = new PositionState();
         positionState.position = parcel.readInt();
         positionState.offset = parcel.readInt();
         boolean reversed;
         // Booleans in this record are ints, and only exactly 1 means true.
         if(parcel.readInt() == 1) {
            reversed = true;
         } else {
            reversed = false;
         }

         positionState.reversed = reversed;
         return positionState;
      case 13:
         return new EditorState(parcel);
      case 14:
         // EditorSettings starts from its constructor defaults and is then filled in stream order.
         // readExtras must stay last because it reads what follows the stripe count.
         EditorSettings settings = new EditorSettings(0);
         settings.inputUri = TrackerFactory.readParcelable(parcel, Uri.class.getClassLoader(), Uri.class);
         settings.bitmapHolder = TrackerFactory.readParcelable(parcel, ImageAttr.class.getClassLoader(), ImageAttr.class);
         settings.scaling = parcel.readFloat();
         settings.filter = TrackerFactory.readParcelable(parcel, ImageLayoutItem.class.getClassLoader(), ImageLayoutItem.class);
         settings.cutCornerFlag = parcel.readInt();
         settings.cornerTopLeft = parcel.readFloat();
         settings.cornerTopRight = parcel.readFloat();
         settings.cornerBottomRight = parcel.readFloat();
         settings.cornerBottomLeft = parcel.readFloat();
         settings.progress = parcel.readInt();
         settings.selectedStripe = parcel.readInt();
         settings.overlayStyle = TrackerFactory.readParcelable(parcel, StyleRef.class.getClassLoader(), StyleRef.class);
         settings.textureSource = TrackerFactory.readParcelable(parcel, SymmetricModel.class.getClassLoader(), SymmetricModel.class);
         settings.blurRadius = parcel.readFloat();
         settings.fillMode = parcel.readInt();
         settings.outputUri = TrackerFactory.readParcelable(parcel, Uri.class.getClassLoader(), Uri.class);
         settings.frameInfo = TrackerFactory.readParcelable(parcel, FrameInfo.class.getClassLoader(), FrameInfo.class);
         // The typed list read from the parcel is copied into a LinkedList for layers.
         ArrayList stickers = parcel.createTypedArrayList(TextSticker.CREATOR);
         settings.layers = new LinkedList(stickers);
         settings.imageSize = parcel.readSize();
         settings.centerX = parcel.readFloat();
         settings.centerY = parcel.readFloat();
         settings.rotation = parcel.readFloat();
         settings.brightness = parcel.readFloat();
         settings.contrast = parcel.readFloat();
         settings.sharpness = parcel.readFloat();
         settings.blendMode = parcel.readInt();
         settings.strokeWidth = parcel.readFloat();
         settings.effectType = parcel.readInt();
         settings.borderStyle = TrackerFactory.readParcelable(parcel, StyleRef.class.getClassLoader(), StyleRef.class);
         // Templates are stored as an int array of WatermarkTemplate ordinals. A null array gives
         // a null list, and an ordinal outside values() throws ArrayIndexOutOfBoundsException. For
         // example, [2, 0] yields the constants at positions 2 and 0, in that order.
         int[] templateIndexes = parcel.createIntArray();
         ArrayList templates;
         if(templateIndexes == null) {
            templates = null;
         } else {
            templates = new ArrayList();
            int templateCount = templateIndexes.length;

            for(int templatePos = 0; templatePos < templateCount; ++templatePos) {
               int templateIndex = templateIndexes[templatePos];
               templates.add(WatermarkTemplate.values()[templateIndex]);
            }
         }

         settings.colorList = templates;
         settings.shadow = TrackerFactory.readParcelable(parcel, ShadowConfig.class.getClassLoader(), ShadowConfig.class);
         settings.paintStyle = TrackerFactory.readParcelable(parcel, GradientConfig.class.getClassLoader(), GradientConfig.class);
         boolean showGuideLine;
         if(parcel.readByte() == 1) {
            showGuideLine = true;
         } else {
            showGuideLine = false;
         }

         settings.showGuideLine = showGuideLine;
         settings.aspectRatio = parcel.readFloat();
         settings.padding = parcel.readFloat();
         settings.margin = parcel.readFloat();
         settings.stripeCount = parcel.readInt();
         settings.readExtras(parcel);
         return settings;
      case 15:
         IntegerSavedState integerState = new IntegerSavedState(parcel);
         // Parcel.readValue carries its own type tag, so a written null comes back as null before
         // the cast to Integer.
         integerState.value = (Integer)parcel.readValue(IntegerSavedState.class.getClassLoader());
         return integerState;
      case 16:
         // Java's left-to-right argument evaluation makes the first int read the first value of
         // the pair.
         return IntPair.of(parcel.readInt(), parcel.readInt());
      case 17:
         IndexSavedState indexState = new IndexSavedState(parcel);
         indexState.index = parcel.readInt();
         return indexState;
      case 18:
         return new EditorSettingsHolder((EditorSettings)parcel.readParcelable(EditorSettingsHolder.class.getClassLoader()));
      case 19:
         PathData pathData = new PathData();
         pathData.type = parcel.readInt();
         // A count of 0 or less leaves indexLists unassigned rather than empty. Otherwise each
         // entry is an int array boxed into an Integer list, and a null array is kept as a null
         // entry.
         int listCount = parcel.readInt();
         if(listCount > 0) {
            pathData.indexLists = new ArrayList();
            int listPos = 0;

            while(true) {
               if(listPos >= listCount) {
                  break;
               }

               ArrayList indexLists = pathData.indexLists;
               int[] rawIndexes = parcel.createIntArray();
               ArrayList indexList;
               if(rawIndexes == null) {
                  indexList = null;
               } else {
                  indexList = new ArrayList(rawIndexes.length);
                  int rawCount = rawIndexes.length;

                  for(int rawPos = 0; rawPos < rawCount; ++rawPos) {
                     int rawValue = rawIndexes[rawPos];
                     indexList.add(Integer.valueOf(rawValue));
                  }
               }

               indexLists.add(indexList);
               ++listPos;
            }
         }

         // Point lists follow the same count rule: at 0 or below, pointLists is never assigned.
         int pointListCount = parcel.readInt();
         if(pointListCount > 0) {
            pathData.pointLists = new ArrayList();

            for(int pointPos = 0; pointPos < pointListCount; ++pointPos) {
               ArrayList points = parcel.createTypedArrayList(PointF.CREATOR);
               pathData.pointLists.add(points);
            }
         }

         return pathData;
      case 20:
         // Delegates to androidx's ParcelImpl creator.
         return ParcelImpl.CREATOR.createFromParcel(parcel);
      case 21:
         // The read order is int, toggle, float, toggle, toggle, but the EffectParams constructor
         // takes the float before the int. Each toggle is true for any nonzero int.
         int paramValue = parcel.readInt();
         boolean firstToggle = parcel.readInt() != 0;
         float paramFloat = parcel.readFloat();
         boolean secondToggle = parcel.readInt() != 0;
         boolean thirdToggle = parcel.readInt() != 0;
         return new EffectParams(paramFloat, paramValue, firstToggle, secondToggle, thirdToggle);
      case 22:
         return new Quote(parcel, 0);
      case 23:
         return new RestoredState(parcel);
      case 24:
         return new IntHolder(parcel.readInt());
      case 25:
         SpanItem spanItem = new SpanItem();
         spanItem.position = parcel.readInt();
         spanItem.direction = parcel.readInt();
         boolean hasGap;
         if(parcel.readInt() == 1) {
            hasGap = true;
         } else {
            hasGap = false;
         }

         spanItem.hasGap = hasGap;
         int gapCount = parcel.readInt();
         // The gaps are written as a count followed by a full int array. readIntArray reads that
         // array's own length prefix and throws if it differs from gapCount. With a count of 0,
         // gaps stays unset.
         if(gapCount > 0) {
            spanItem.gaps = new int[gapCount];
            parcel.readIntArray(spanItem.gaps);
         }

         return spanItem;
      case 26:
         SpanState spanState = new SpanState();
         spanState.anchor = parcel.readInt();
         spanState.offset = parcel.readInt();
         // Both int arrays use the same count-then-array layout as SpanItem's gaps. The counts are
         // stored even when they are 0, but an array is allocated only for a positive count.
         int offsetCount = parcel.readInt();
         spanState.spanCount = offsetCount;
         if(offsetCount > 0) {
            spanState.spanOffsets = new int[offsetCount];
            parcel.readIntArray(spanState.spanOffsets);
         }

         int lookupCount = parcel.readInt();
         spanState.lookupSize = lookupCount;
         if(lookupCount > 0) {
            spanState.lookupData = new int[lookupCount];
            parcel.readIntArray(spanState.lookupData);
         }

         boolean spanReverse;
         if(parcel.readInt() == 1) {
            spanReverse = true;
         } else {
            spanReverse = false;
         }

         spanState.reverse = spanReverse;
         boolean spanAtEnd;
         if(parcel.readInt() == 1) {
            spanAtEnd = true;
         } else {
            spanAtEnd = false;
         }

         spanState.anchorAtEnd = spanAtEnd;
         boolean spanLastLayout;
         if(parcel.readInt() == 1) {
            spanLastLayout = true;
         } else {
            spanLastLayout = false;
         }

         spanState.lastLayout = spanLastLayout;
         // Items are read through readArrayList with SpanItem's class loader, which resolves the
         // nested SpanItem entries.
         spanState.items = parcel.readArrayList(SpanItem.class.getClassLoader());
         return spanState;
      case 27:
         return new BoolSavedState(parcel);
      case 28:
         int entryId = parcel.readInt();
         String entryText = parcel.readString();
         int entryType = parcel.readInt();
         // The flag is true for any nonzero int, and the FrameConfig uses the rule where a 0
         // marker means null.
         boolean entryFlag = false;
         if(parcel.readInt() != 0) {
            entryFlag = true;
         }

         FrameConfig spec;
         if(parcel.readInt() == 0) {
            spec = null;
         } else {
            spec = FrameConfig.CREATOR.createFromParcel(parcel);
         }

         return new Template(entryId, entryText, entryType, entryFlag, spec);
      case 30:
         return new Coupon(parcel);
      case 31:
         boolean isLoading = parcel.readInt() != 0;
         Uri listUri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
         ImageAttributes attributes = (ImageAttributes)parcel.readParcelable(ImageAttributes.class.getClassLoader());
         // The optional Template uses the same marker rule, where nonzero means present.
         Template template = parcel.readInt() != 0 ? Template.CREATOR.createFromParcel(parcel) : null;
         return new TemplateListData(isLoading, listUri, attributes, template);
      case 32:
         return new AspectSize(parcel);
      case 33:
         // DownloadFontItem receives this creator's kind, which on this branch is always 33.
         return new DownloadFontItem(parcel, this.kind);
      case 34:
      case 35:
         // These kinds are normally read with a loader; this path calls the two-argument overload
         // with a null loader.
         return createFromParcel(parcel, null);
      default:
         // Reads a Uri and an ImageAttr, both through SourceEntry's class loader, then an optional
         // Template behind an int marker.
         Uri sourceUri = (Uri)parcel.readParcelable(SourceEntry.class.getClassLoader());
         ImageAttr sourceHolder = (ImageAttr)parcel.readParcelable(SourceEntry.class.getClassLoader());
         Template textEntry;
         if(parcel.readInt() == 0) {
            textEntry = null;
         } else {
            textEntry = Template.CREATOR.createFromParcel(parcel);
         }

         return new SourceEntry(sourceUri, sourceHolder, textEntry);
      }
   }

   /**
    * Array types match createFromParcel kind for kind, including SourceEntry for unlisted kinds;
    * kinds 1 and 7 both give ParcelRecord arrays.
    */
   public Object[] newArray(int size) {
      switch(this.kind) {
      case 0:
         return new GradientConfig[size];
      case 1:
         return new ParcelRecord[size];
      case 2:
         return new TextSticker[size];
      case 3:
         return new LaunchInfo[size];
      case 4:
         return new ManagerState[size];
      case 5:
         return new EntryState[size];
      case 6:
         return new StyleState[size];
      case 7:
         return new ParcelRecord[size];
      case 8:
         return new MediaEntry[size];
      case 9:
         return new StyleSpec[size];
      case 10:
         return new ImageAttr[size];
      case 11:
         return new SenderRequest[size];
      case 12:
         return new PositionState[size];
      case 13:
         return new EditorState[size];
      case 14:
         return new EditorSettings[size];
      case 15:
         return new IntegerSavedState[size];
      case 16:
         return new IntPair[size];
      case 17:
         return new IndexSavedState[size];
      case 18:
         return new EditorSettingsHolder[size];
      case 19:
         return new PathData[size];
      case 20:
         return new ParcelImpl[size];
      case 21:
         return new EffectParams[size];
      case 22:
         return new Quote[size];
      case 23:
         return new RestoredState[size];
      case 24:
         return new IntHolder[size];
      case 25:
         return new SpanItem[size];
      case 26:
         return new SpanState[size];
      case 27:
         return new BoolSavedState[size];
      case 28:
         return new Template[size];
      case 30:
         return new Coupon[size];
      case 31:
         return new TemplateListData[size];
      case 32:
         return new AspectSize[size];
      case 33:
         return new DownloadFontItem[size];
      case 34:
         return new SavedState[size];
      case 35:
         return new CheckedState[size];
      default:
         return new SourceEntry[size];
      }
   }
}
