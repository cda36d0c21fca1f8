package app.codec;

import Fg.b_2;
import Fg.w_2;

public interface CodecFactory {

    /**
     * The sync flag comes from the caller; this interface gives it no rule.
     */
    b_2 createDecoder(boolean sync);

    w_2 createEncoder();
}
