/*
 * Runs plain JVM checks on three helpers: ProtoConverter turning a Tink Keyset into its
 * KeysetInfo, ObjectPool's release and acquire rules, and Combiner called through invoke.
 */
package app;

import static org.junit.Assert.*;

import app.codec.ProtoConverter;
import app.task.Combiner;
import app.util.pool.ObjectPool;
import com.google.crypto.tink.proto.*;
import com.google.protobuf.ByteString;
import org.junit.Test;

/** Keyset info from a Tink keyset, the object pool and the task interfaces, without Android. */
public class PlainHelpersTest {

  @Test
  public void keysetInfoCarriesEveryKeyButNotItsMaterial() {
    Keyset.Builder keyset = Keyset.newBuilder().setPrimaryKeyId(7);
    KeysetInfo.Builder expected = KeysetInfo.newBuilder().setPrimaryKeyId(7);
    // Key 3 is disabled with RAW output and key 7 is enabled with TINK, so status and prefix must
    // be copied key by key.
    for (int id : new int[] {3, 7}) {
      KeyStatusType status = id == 3 ? KeyStatusType.DISABLED : KeyStatusType.ENABLED;
      OutputPrefixType prefix = id == 3 ? OutputPrefixType.RAW : OutputPrefixType.TINK;
      // The key value is set only on the keyset; the expected info has no value, so equality shows
      // that the material is dropped.
      keyset.addKey(Keyset.Key.newBuilder().setKeyId(id).setStatus(status).setOutputPrefixType(prefix)
          .setKeyData(KeyData.newBuilder().setTypeUrl("type/" + id).setValue(ByteString.copyFromUtf8("secret"))));
      expected.addKeyInfo(KeysetInfo.KeyInfo.newBuilder().setKeyId(id).setStatus(status)
          .setOutputPrefixType(prefix).setTypeUrl("type/" + id));
    }
    assertEquals(expected.build(), ProtoConverter.convert(keyset.build()));
  }

  @Test
  public void poolHandsBackReleasedItemsAndRefusesDuplicates() {
    ObjectPool pool = new ObjectPool(2);
    Object item = new Object();
    assertTrue(pool.releaseChecked(item));
    assertThrows(IllegalStateException.class, () -> pool.releaseChecked(item));
    // After one release and one acquire the pool is empty, so the next acquire gets null rather
    // than a new object.
    assertSame(item, pool.acquire());
    assertNull(pool.acquire());
  }

  @Test
  public void combinerRunsAsAKotlinFunction() {
    // Starting from "" makes + concatenate, giving "12" rather than the sum 3.
    Combiner combiner = (left, right) -> "" + left + right;
    assertEquals("12", combiner.invoke(1, 2));
  }
}
