package com.jh.recommendcomponent.interfaces;

import com.jh.recommendcomponent.dto.ViewDisPlayDTO;

/**
 * The caller's items as the recommend adapters show them.
 */
public interface IViewAction {
    IDataBind getDataBind();

    ViewDisPlayDTO getItemDataBind(int position);
}
