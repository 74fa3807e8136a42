/*
 * Stand-in for the retired Google+ client library's People API: loadVisible answers at once with
 * a successful, empty list of people, delivered like any pending result.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {

    PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient googleApiClient, String pageToken);

    interface LoadPeopleResult extends Releasable, Result {
        String getNextPageToken();

        PersonBuffer getPersonBuffer();
    }

    final class EmptyPeopleApi implements People {
        /**
         * The client and page token are ignored: unlike Google+, which fetched the visible people
         * page by page, this always gives one empty page with no next token.
         */
        @Override
        public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient googleApiClient, String pageToken) {
            final PersonBuffer buffer = new PersonBuffer();
            LoadPeopleResult result = new LoadPeopleResult() {
                @Override
                public String getNextPageToken() {
                    return null;
                }

                @Override
                public PersonBuffer getPersonBuffer() {
                    return buffer;
                }

                @Override
                public Status getStatus() {
                    return new Status(CommonStatusCodes.SUCCESS);
                }

                @Override
                public void release() {
                    buffer.release();
                }
            };
            return PendingResults.immediatePendingResult(result);
        }
    }
}
