/*
 * Concrete ResultBase specialised to ResultPayload.Builder, adding no members of its own.
 */
package app.results;

import app.resultcore.ResultBase;
import app.resultcore.ResultPayload;

public final class ResultHolder extends ResultBase<ResultPayload.Builder> {
}
