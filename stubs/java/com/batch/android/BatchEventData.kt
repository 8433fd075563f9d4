// Stand-in for Batch's event attributes (com.batch.android.BatchEventData).
package com.batch.android

class BatchEventData
