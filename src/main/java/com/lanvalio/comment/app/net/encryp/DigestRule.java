package com.lanvalio.comment.app.net.encryp;

import java.io.Serializable;

/**
 * Base of the request objects whose String fields form a digest; ReflectKit blanks the optional ones.
 */
public class DigestRule implements Serializable {
}
