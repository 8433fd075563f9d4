// Stand-in for Emarsys Predict's cart item (com.emarsys.predict.api.model.PredictCartItem).
package com.emarsys.predict.api.model

data class PredictCartItem(val itemId: String, val price: Double, val quantity: Double)
