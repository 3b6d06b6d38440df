/*
 * One class serves many callback interfaces, with kind deciding which object value holds and which
 * methods apply. Most constructors store their argument and fix a kind; the int constructor takes
 * the kind directly and creates a ByteReader for kind 19, whose data peekId3Data fills with
 * 10-byte headers, or a StateHolder otherwise. Each method casts value to the type it expects, so
 * a call that does not match the instance's kind fails with ClassCastException. accept and release
 * share the p4_2 holder's lock, and postResponse and postError hand results to a Handler's thread.
 */
package ads;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.formats.a_2;
import com.google.android.gms.internal.ads.g8_2;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.zzabe;
import com.google.android.gms.internal.ads.zzacg;
import com.google.android.gms.internal.ads.zzbdd;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.io.EOFException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Objects;

import events.Outcome;
import util.DeliveryRunnable;
import util.ErrorReporter;

public final class MultiAdapter implements TokenProvider, DatabaseAction, FailureCallback, LatencyListener, Releasable,
        ListenerAction, ValueSupplier, FutureSource, Callback, ErrorSink {
    // Selects which behavior the shared methods take; set by the constructor that was used.
    public final int kind;
    public final Object value;

    public MultiAdapter(int kind) {
        this.kind = kind;
        // Only 19 gets the ByteReader used by peekId3Data; any other number passed here gets
        // StateHolder(1).
        if (kind != 19) {
            this.value = new StateHolder(1);
            return;
        }
        this.value = new ByteReader(10, 0);
    }

    public MultiAdapter(AdPayload payload) {
        this.kind = 6;
        this.value = payload;
    }

    public MultiAdapter(Pipeline pipeline) {
        this.kind = 10;
        this.value = pipeline;
    }

    public MultiAdapter(Handler handler) {
        this.kind = 18;
        this.value = new HandlerExecutor(handler);
    }

    public MultiAdapter(p4_2 holder) {
        this.kind = 7;
        this.value = holder;
    }

    public MultiAdapter(ECPublicKey publicKey) {
        this.kind = 13;
        this.value = publicKey;
    }

    public MultiAdapter(DatabaseEntry entry) {
        this.kind = 0;
        this.value = entry;
    }

    public MultiAdapter(AdSession session) {
        this.kind = 12;
        this.value = session;
    }

    public MultiAdapter(RequestTracker tracker) {
        this.kind = 3;
        this.value = tracker;
    }

    public MultiAdapter(DelayedBannerLoader loader) {
        this.kind = 2;
        this.value = loader;
    }

    public MultiAdapter(ViewState viewState) {
        this.kind = 5;
        this.value = viewState;
    }

    public MultiAdapter(LoaderState loaderState) {
        this.kind = 8;
        this.value = loaderState;
    }

    public MultiAdapter(TokenLoader tokenLoader) {
        this.kind = 1;
        this.value = tokenLoader;
    }

    public MultiAdapter(LatencyLogger logger) {
        this.kind = 4;
        this.value = logger;
    }

    public MultiAdapter(ActionQueue queue) {
        this.kind = 9;
        this.value = queue;
    }

    public MultiAdapter(KeyCollection keys) {
        this.kind = 11;
        this.value = keys;
    }

    public MultiAdapter(PlaybackState playbackState) {
        this.kind = 14;
        this.value = playbackState;
    }

    public MultiAdapter(TrackSelector selector) {
        this.kind = 17;
        this.value = selector;
    }

    @Override
    public void accept(Object obj) {
        // Kind 2 calls fire on the Trigger it is given; every other kind treats value as a p4_2
        // and installs the listener in it.
        switch (this.kind) {
            case 2:
                ((Trigger) obj).fire();
                return;
            default:
                PendingListener listener = (PendingListener) obj;
                // Setting the field and notifying under the holder's lock keeps release from
                // clearing o between the two steps.
                synchronized ((p4_2) this.value) {
                    ((p4_2) this.value).o = listener;
                    ((p4_2) this.value).o.notifyReady();
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        DatabaseEntry entry = (DatabaseEntry) this.value;
        // Writes the stored entry through the database passed in; the null return carries no
        // result.
        DatabaseHelper.write((SQLiteDatabase) obj, entry);
        return null;
    }

    @Override
    public void attachTo(Object obj) {
        AdPayload payload = (AdPayload) this.value;
        ((PayloadReceiver) obj).receive(payload);
    }

    public PipelineOutput build(PipelineInput input) {
        // The pipeline steps run in a fixed order: create from the input, prepare that output,
        // then finish it, whose result is cast back to PipelineOutput.
        PipelineOutput output = ((Pipeline) this.value).create(input);
        ((Pipeline) this.value).prepare(output);
        return (PipelineOutput) ((Pipeline) this.value).finish(output);
    }

    @Override
    public void release() {
        // Uses the same lock as accept, so a release waits for an install and notify already in
        // progress.
        synchronized ((p4_2) this.value) {
            ((p4_2) this.value).o = null;
        }
    }

    @Override
    public TokenSource getTokenSource() throws TokenException {
        TokenLoader tokenLoader = (TokenLoader) this.value;
        // A null loader fails here with NullPointerException, outside the try, so it is not
        // wrapped.
        Objects.requireNonNull(tokenLoader);
        try {
            return tokenLoader.service.loadToken();
        } catch (Throwable th) {
            // Any Throwable from loading, errors included, is rethrown as TokenException with it
            // as the cause.
            throw new TokenException(th);
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Converts the failure with the resolved ad config's params, notifies the listener with
        // the result wrapped in an Outcome, then reports it with its field l under the tag
        // DelayedBannerAd.onFailure.
        zzbdd error = a_2.i(th, ((DelayedBannerLoader) this.value).adConfig.resolve().params);
        ((AdLoadListener) ((DelayedBannerLoader) this.value).listener).onAdFailedToLoad(new Outcome(error));
        ErrorReporter.report(error.l, th, "DelayedBannerAd.onFailure");
    }

    /**
     * Elapsed time is the current time minus startTime in milliseconds, so startTime must come
     * from System.currentTimeMillis; a start of 1000 and a current time of 1250 logs 250 with the
     * code, the message and three null arguments.
     */
    @Override
    public void reportError(int code, long startTime, String message) {
        ((LatencyLogger) this.value).logFailure(code, System.currentTimeMillis() - startTime, null, null, null, message);
    }

    /**
     * Same elapsed-time rule as reportError, logged as a success without a message.
     */
    @Override
    public void reportSuccess(int code, long startTime) {
        ((LatencyLogger) this.value).logSuccess(code, System.currentTimeMillis() - startTime);
    }

    @Override
    public PendingResult getFuture() {
        return g8_2.u(null);
    }

    @Override
    public void handle(Object obj, EventFlags flags) {
        PlayerListener listener = (PlayerListener) obj;
    }

    @Override
    public Object get() {
        // Reads current on every call rather than keeping a copy.
        return ((ValueHolder) this.value).current;
    }

    /**
     * Peeks over consecutive ID3 tags at the input's start and decodes frames from the first tag
     * that yields metadata; later tags are only stepped over. The peek position ends just past all
     * tags and the decoded metadata is returned, or null when no tag decodes or none is present.
     * An EOFException while peeking a 10-byte header ends the scan, but one while peeking a tag
     * body is not caught here.
     */
    public zzabe peekId3Data(InputSource input, FrameFilter frameFilter) throws EOFException {
        zzabe metadata = null;
        int peekedBytes = 0;
        while (true) {
            int frameHeaderSize;
            try {
                byte[] data = ((ByteReader) this.value).data;
                // Reset to 10 for every tag; only a majorVersion 2 tag lowers it to 6 below.
                frameHeaderSize = 10;
                // The header peek reuses the ByteReader's array, and running out of input here
                // ends the scan.
                input.peekFully(data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            ((ByteReader) this.value).setPosition(0);
            // 4801587 is "ID3" read as a 24-bit integer
            if (((ByteReader) this.value).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ByteReader) this.value).skip(3);
            // The three skipped bytes are version, revision and flags; this synchsafe size
            // excludes the 10-byte header.
            int framesLength = ((ByteReader) this.value).readSynchsafeInt();
            // A synchsafe size of 1000 gives a 1010-byte tag, and two such tags leave peekedBytes
            // at 2020.
            int tagLength = framesLength + 10;
            peek: {
                // Decoding happens only while nothing has decoded yet; otherwise the frames are
                // stepped over with advancePeek.
                if (metadata == null) {
                    byte[] tagData = new byte[tagLength];
                    // The tag copy starts with the 10 header bytes already peeked, and the frames
                    // are peeked in after them.
                    System.arraycopy(((ByteReader) this.value).data, 0, tagData, 0, 10);
                    input.peekFully(tagData, 10, framesLength, false);
                    ArrayList<zzacg> frames = new ArrayList<>();
                    ByteReader tag = new ByteReader(tagData, tagLength);
                    int bytesLeft = tag.bytesLeft();
                    boolean useUnsignedSizes = true;
                    TagHeader header;
                    decodeHeader: {
                        String warning;
                        // Each rejection logs a warning and leaves header null, so this tag yields
                        // no metadata and the next tag may still be decoded.
                        if (bytesLeft < 10) {
                            warning = "Data too short to be an ID3 tag";
                            Log.w("Id3Decoder", warning);
                            header = null;
                        } else {
                            int id = tag.readUnsignedInt24();
                            if (id == 4801587) {
                                int majorVersion = tag.readUnsignedByte();
                                tag.skip(1);
                                int flags = tag.readUnsignedByte();
                                int framesSize = tag.readSynchsafeInt();
                                if (majorVersion == 2) {
                                    // For version 2 this flag marks compression, which is not
                                    // handled, so the tag is skipped.
                                    if ((flags & 0x40) != 0) {
                                        warning = "Skipped ID3 tag with majorVersion=2 and undefined compression scheme";
                                        Log.w("Id3Decoder", warning);
                                        header = null;
                                        break decodeHeader;
                                    }
                                } else if (majorVersion == 3) {
                                    if ((flags & 0x40) != 0) {
                                        // A version 3 extended header size does not count its own
                                        // 4 bytes, so a size of 6 skips 6 bytes and removes 10
                                        // from framesSize.
                                        int extendedHeaderSize = tag.readInt();
                                        tag.skip(extendedHeaderSize);
                                        framesSize -= extendedHeaderSize + 4;
                                    }
                                } else {
                                    if (majorVersion != 4) {
                                        warning = "Skipped ID3 tag with unsupported majorVersion=" + majorVersion;
                                        Log.w("Id3Decoder", warning);
                                        header = null;
                                        break decodeHeader;
                                    }
                                    if ((flags & 0x40) != 0) {
                                        // A version 4 extended header size is synchsafe and
                                        // includes its own 4 bytes, so a size of 12 skips 8 more
                                        // bytes and removes 12.
                                        int extendedHeaderSize = tag.readSynchsafeInt();
                                        tag.skip(extendedHeaderSize - 4);
                                        framesSize -= extendedHeaderSize;
                                    }
                                    // Flag 0x10 marks a 10-byte footer, which is taken out of the
                                    // frames area.
                                    if ((flags & 0x10) != 0) {
                                        framesSize -= 10;
                                    }
                                }
                                // Tag-wide unsynchronization applies only to versions 2 and 3 with
                                // the 0x80 flag set.
                                boolean unsynchronized = majorVersion < 4 && (flags & 0x80) != 0;
                                header = new TagHeader(majorVersion, unsynchronized, framesSize);
                            } else {
                                String hex = String.format("%06X", id);
                                warning = "Unexpected first three bytes of ID3 tag header: 0x" + hex;
                                Log.w("Id3Decoder", warning);
                                header = null;
                            }
                        }
                    }
                    if (header != null) {
                        int framesStart = tag.getPosition();
                        if (header.majorVersion == 2) {
                            frameHeaderSize = 6;
                        }
                        int framesSize = header.framesSize;
                        if (header.unsynchronized) {
                            // The returned size replaces framesSize, so the limit below matches
                            // the data after removal.
                            framesSize = TagDecoder.removeUnsynchronization(tag, framesSize);
                        }
                        // Frame reads stop at the end of the frames area, before any footer.
                        tag.setLimit(framesStart + framesSize);
                        // Frames are first checked with false; a version 4 tag that fails gets a
                        // second check with true, and whichever passes decides useUnsignedSizes.
                        // Failing both discards this tag, yet its length still counts toward
                        // peekedBytes.
                        if (!TagDecoder.validateFrames(tag, header.majorVersion, frameHeaderSize, false)) {
                            if (header.majorVersion != 4 || !TagDecoder.validateFrames(tag, 4, frameHeaderSize, true)) {
                                Log.w("Id3Decoder", "Failed to validate ID3 tag with majorVersion=" + header.majorVersion);
                                metadata = null;
                                break peek;
                            }
                        } else {
                            useUnsignedSizes = false;
                        }
                        // Reads frames while a full frame header remains; a null from decodeFrame
                        // adds nothing to the list.
                        while (tag.bytesLeft() >= frameHeaderSize) {
                            zzacg frame = TagDecoder.decodeFrame(header.majorVersion, tag, useUnsignedSizes, frameHeaderSize, frameFilter);
                            if (frame != null) {
                                frames.add(frame);
                            }
                        }
                        // Even an empty frame list gives non-null metadata, which stops decoding
                        // of later tags.
                        metadata = new zzabe(frames);
                    } else {
                        metadata = null;
                    }
                } else {
                    input.advancePeek(framesLength, false);
                }
            }
            peekedBytes += tagLength;
        }
        // Rewinds the peek and advances exactly past all tags, so the next peek starts at the
        // first byte after them.
        input.resetPeek();
        input.advancePeek(peekedBytes, false);
        return metadata;
    }

    public void postResponse(NetworkRequest<?> request, RequestResult<?> response, Runnable runnable) {
        // The delivered flag is set under the request's own lock before posting, so code reading
        // it under that lock sees it before delivery runs.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        // Delivery runs later on the Handler's thread, with the extra runnable passed along.
        DeliveryRunnable delivery = new DeliveryRunnable(request, response, runnable);
        ((HandlerExecutor) this.value).handler.post(delivery);
    }

    /**
     * Unlike postResponse, this leaves responseDelivered unchanged and passes no runnable; the
     * error travels inside a RequestResult.
     */
    public void postError(NetworkRequest<?> request, RequestError error) {
        request.addMarker("post-error");
        RequestResult response = new RequestResult<>(error);
        DeliveryRunnable delivery = new DeliveryRunnable(request, response, null);
        ((HandlerExecutor) this.value).handler.post(delivery);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 11 prints a summary of the key collection: the primary key id and, for each
            // key, its type URL, status, output prefix type and key id; nothing else from a key
            // goes into the summary.
            case 11: {
                KeyCollection keys = (KeyCollection) this.value;
                // reads a static field; the value is not used
                int marker = KeyUtils.MARKER;
                ProtoBuilder infoBuilder = KeyCollectionInfo.newBuilder();
                int primaryKeyId = keys.getPrimaryKeyId();
                // Before each setter, a builder that has already been built gets copyOnWrite and
                // has isBuilt cleared; the same check repeats before every field below.
                if (infoBuilder.isBuilt) {
                    infoBuilder.copyOnWrite();
                    infoBuilder.isBuilt = false;
                }
                KeyCollectionInfo.setPrimaryKeyId((KeyCollectionInfo) infoBuilder.instance, primaryKeyId);
                for (KeyEntry key : keys.getKeys()) {
                    ProtoBuilder keyBuilder = KeyEntryInfo.newBuilder();
                    String typeUrl = key.getKeyData().getTypeUrl();
                    if (keyBuilder.isBuilt) {
                        keyBuilder.copyOnWrite();
                        keyBuilder.isBuilt = false;
                    }
                    KeyEntryInfo.setTypeUrl((KeyEntryInfo) keyBuilder.instance, typeUrl);
                    KeyStatusType status = key.getStatus();
                    if (keyBuilder.isBuilt) {
                        keyBuilder.copyOnWrite();
                        keyBuilder.isBuilt = false;
                    }
                    KeyEntryInfo.setStatus((KeyEntryInfo) keyBuilder.instance, status);
                    OutputPrefixType prefixType = key.getOutputPrefixType();
                    if (keyBuilder.isBuilt) {
                        keyBuilder.copyOnWrite();
                        keyBuilder.isBuilt = false;
                    }
                    KeyEntryInfo.setOutputPrefixType((KeyEntryInfo) keyBuilder.instance, prefixType);
                    int keyId = key.getKeyId();
                    if (keyBuilder.isBuilt) {
                        keyBuilder.copyOnWrite();
                        keyBuilder.isBuilt = false;
                    }
                    KeyEntryInfo.setKeyId((KeyEntryInfo) keyBuilder.instance, keyId);
                    KeyEntryInfo keyInfo = (KeyEntryInfo) keyBuilder.build();
                    if (infoBuilder.isBuilt) {
                        infoBuilder.copyOnWrite();
                        infoBuilder.isBuilt = false;
                    }
                    KeyCollectionInfo.addKeyInfo((KeyCollectionInfo) infoBuilder.instance, keyInfo);
                }
                // Builds the collection info and returns its string form.
                return ((KeyCollectionInfo) infoBuilder.build()).toString();
            }
            // Any other kind falls back to Object.toString.
            default:
                return super.toString();
        }
    }
}
